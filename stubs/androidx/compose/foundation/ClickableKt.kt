// Stand-in for Compose foundation's Modifier.clickable: the view it applies to runs onClick when
// tapped, while enabled.
package androidx.compose.foundation

object ClickableKt {
    /** Modifier.clickable(enabled, onClick). */
    @JvmStatic fun clickable(modifier: y0.o_2, enabled: Boolean, onClick: Function0<*>): y0.o_2 =
        modifier.k(object : y0.o_2() {
            override fun applyToView(view: android.view.View) {
                view.isClickable = enabled
                if (enabled) view.setOnClickListener { onClick.invoke() }
            }
        })
}

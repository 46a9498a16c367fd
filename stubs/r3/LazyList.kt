// Stand-in for Compose foundation's LazyList (the layout under LazyColumn) under its shortened name.
// It is not lazy: the content fills a LazyListScope, then every item of every interval is composed,
// in order, into a vertical LinearLayout inside a ScrollView. Item content is called as
// (LazyItemScope w.c_2, index within its interval, composer, 0).
package r3

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import y0.Render

object d_2 {
    /**
     * Ignores state, flingBehavior, userScrollEnabled and horizontalAlignment; LazyList honours
     * them.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(
        modifier: y0.o_2, state: w.u_2?, contentPadding: v.f0?, flingBehavior: t.k_2?, userScrollEnabled: Boolean,
        horizontalAlignment: y0.e_2?, verticalArrangement: v.h, content: (Any?) -> Any?, composer: m0.p_2,
        changed: Int, changed1: Int,
    ) {
        val scope = w.f_2()
        (content as Function1<Any?, Any?>).invoke(scope)
        val scroll = ScrollView(composer.context)
        scroll.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        composer.emitGroup(scroll) {
            val list = LinearLayout(composer.context)
            list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            v.s_2(verticalArrangement).applyTo(list)
            if (contentPadding != null) {
                list.setPaddingRelative(
                    Render.px(list, contentPadding.start), Render.px(list, contentPadding.top),
                    Render.px(list, contentPadding.end), Render.px(list, contentPadding.bottom)
                )
            }
            composer.emitGroup(list) {
                val intervals = scope.a.c
                for (i in 0 until intervals.c) {
                    val interval = intervals.a[i] as x.f_2
                    val value = interval.c as app.callscreen.LazyListInterval
                    val key = value.key as Function1<Any?, Any?>?
                    val item = value.item as u0.b_2
                    for (index in 0 until interval.b) {
                        // Keyless items all share group key 0; LazyList keys them by index.
                        composer.startGroup(key?.invoke(index).hashCode())
                        item.invoke(w.c_2, index, composer, 0)
                        composer.endGroup()
                    }
                }
            }
        }
        modifier.applyToView(scroll)
    }
}

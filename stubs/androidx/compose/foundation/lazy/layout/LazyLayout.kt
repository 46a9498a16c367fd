// Stand-in for LazyLayout's content lambda under its shortened name: it lays out the node the
// LazyLayout would measure (its modifier on a vertical LinearLayout); no item is composed lazily.
package androidx.compose.foundation.lazy.layout

import android.widget.LinearLayout

class b_2(
    prefetchState: x.x_2?, private val modifier: y0.o_2?, measurePolicy: ((Any?, Any?) -> Any?)?,
    itemProvider: m0.z0_2<*>,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(holder: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as m0.p_2
        val node = LinearLayout(c.context)
        node.orientation = LinearLayout.VERTICAL
        c.emit(node)
        modifier?.applyToView(node)
        return Unit
    }
}

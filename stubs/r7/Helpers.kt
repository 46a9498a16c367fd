// Stand-in for helpers merged under r7.a_2 by the shortener: the outlined ThumbDown icon, the
// SystemUpdate icon cache, Offset.round(), rememberScrollState and Modifier.verticalScroll.
package r7

import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

/** ScrollState. */
class ScrollState

object a_2 {
    /** Filled.SystemUpdate, built by its first user. */
    @JvmStatic var b: k1.e_2? = null

    private val thumbDownOutlined by lazy { k1.d_2("Outlined.ThumbDown", false).b() }

    /** Outlined.ThumbDown. */
    @JvmStatic fun x(): k1.e_2 = thumbDownOutlined

    /** Offset.round(): packed Float x/y to packed Int x/y. */
    @JvmStatic fun G(offset: Long): Long {
        val x = Math.round(Float.fromBits((offset ushr 32).toInt()))
        val y = Math.round(Float.fromBits(offset.toInt()))
        return (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
    }

    /** rememberScrollState(). */
    @JvmStatic fun F(composer: m0.p_2): ScrollState {
        var state = composer.G()
        if (state === m0.l_2.a) {
            state = ScrollState()
            composer.a0(state)
        }
        return state as ScrollState
    }

    /** Modifier.verticalScroll(state): the node is put inside a ScrollView that takes its place. */
    @JvmStatic fun O(modifier: y0.o_2, state: ScrollState): y0.o_2 = modifier.k(object : y0.o_2() {
        override fun applyToView(view: View) {
            val parent = view.parent as? ViewGroup ?: return
            val index = parent.indexOfChild(view)
            val params = view.layoutParams
            parent.removeViewAt(index)
            val scroll = ScrollView(view.context)
            scroll.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            parent.addView(scroll, index, params)
        }
    })
}

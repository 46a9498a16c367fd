// Stand-in for Compose foundation's size and padding modifiers (SizeKt, PaddingKt, BoxScope.align)
// under the shortened names the compiled code uses; FillElement keeps its real name.
package androidx.compose.foundation.layout

import android.view.Gravity
import y0.Render

/** fillMaxWidth / fillMaxSize. */
class FillElement internal constructor(private val width: Boolean, private val height: Boolean) : y0.o_2() {
    override fun applyToView(view: android.view.View) = Render.fill(width, height).applyToView(view)
}

/** SizeKt. */
object c_2 {
    /** Modifier.fillMaxWidth(). */
    @JvmField val a = FillElement(true, false)

    /** Modifier.fillMaxSize(). */
    @JvmField val b = FillElement(true, true)

    /** height(dp). */
    @JvmStatic fun b(modifier: y0.o_2, dp: Float): y0.o_2 = Render.size(modifier, null, dp)

    /** size(dp). */
    @JvmStatic fun f(modifier: y0.o_2, dp: Float): y0.o_2 = Render.size(modifier, dp, dp)

    /** Modifier.width(dp). */
    @JvmStatic fun i(dp: Float): y0.o_2 = Render.size(y0.l_2.a, dp, null)
}

/** PaddingKt. */
object b_2 {
    /** padding(PaddingValues). */
    @JvmStatic fun c(modifier: y0.o_2, values: v.f0): y0.o_2 =
        Render.padding(modifier, values.start, values.top, values.end, values.bottom)

    /** padding(all). */
    @JvmStatic fun d(modifier: y0.o_2, all: Float): y0.o_2 = Render.padding(modifier, all, all, all, all)

    /** padding(horizontal, vertical). */
    @JvmStatic fun e(modifier: y0.o_2, horizontal: Float, vertical: Float): y0.o_2 =
        Render.padding(modifier, horizontal, vertical, horizontal, vertical)

    /** padding(horizontal, vertical) with defaults: a set mask bit (0 horizontal, 1 vertical) means 0. */
    @JvmStatic fun f(modifier: y0.o_2, horizontal: Float, vertical: Number, mask: Int): y0.o_2 {
        val h = if (mask and 1 != 0) 0f else horizontal
        val v = if (mask and 2 != 0) 0f else vertical.toFloat()
        return Render.padding(modifier, h, v, h, v)
    }

    /** padding(start, top, end, bottom) with defaults: mask bits 0-3, bottom always default here. */
    @JvmStatic fun h(modifier: y0.o_2, start: Float, top: Float, end: Float, mask: Int): y0.o_2 =
        Render.padding(
            modifier, if (mask and 1 != 0) 0f else start, if (mask and 2 != 0) 0f else top,
            if (mask and 4 != 0) 0f else end, 0f
        )
}

/** BoxScopeInstance. */
object a_2 {
    @JvmStatic val a: a_2 get() = this

    /** Modifier.align(Alignment.TopEnd). */
    fun a(): y0.o_2 = Render.align(Gravity.TOP or Gravity.END)
}

// Stand-in for Compose UI's Modifier (y0.o_2), the empty modifier, materializeModifier, Alignment and
// Modifier.Node under the shortened names the compiled code uses. A modifier here is a node setting:
// applied to a view it sets that view's margins, size, weight or gravity.
package y0

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/** Modifier. Applied in chain order (outermost first). */
abstract class o_2 : v1.NodeSetting {
    /** then. */
    fun k(other: o_2): o_2 = if (this === l_2.a) other else if (other === l_2.a) this else Chain(this, other)

    /** What this modifier does to the view it is set on. */
    abstract fun applyToView(view: View)

    override fun applyTo(node: ViewGroup) = applyToView(node)

    private class Chain(val outer: o_2, val inner: o_2) : o_2() {
        override fun applyToView(view: View) {
            outer.applyToView(view)
            inner.applyToView(view)
        }
    }
}

object l_2 {
    /** The empty Modifier. */
    @JvmField val a: o_2 = object : o_2() {
        override fun applyToView(view: View) {}
    }
}

/**
 * c returns the modifier unchanged, while Compose's materializeModifier swaps composed elements
 * for the modifiers they produce.
 */
object a_2 {
    /** materializeModifier: nothing is composed into a modifier here. */
    @JvmStatic fun c(composer: m0.p_2, modifier: o_2): o_2 = modifier
}

/** A two-dimensional alignment (Box content). */
class BoxAlignment internal constructor(internal val gravity: Int)

/** Alignment.Horizontal. */
class e_2 internal constructor(internal val gravity: Int)

/** Alignment.Vertical. */
class f_2 internal constructor(internal val gravity: Int)

/** Alignment's constants. */
object b_2 {
    @JvmField val a = BoxAlignment(Gravity.TOP or Gravity.START)
    @JvmField val e = BoxAlignment(Gravity.CENTER)
    @JvmField val j = f_2(Gravity.TOP)
    @JvmField val k = f_2(Gravity.CENTER_VERTICAL)
    @JvmField val m = e_2(Gravity.START)
}

/** Modifier.Node: [a_3] is the node itself, [m] whether it is attached. */
abstract class n_2 : v1.l_2 {
    @JvmField var a_3: n_2 = this
    @JvmField var m: Boolean = false
}

/** The view measures shared by the stand-ins: dp to pixels, packed colours to ARGB. */
internal object Render {
    fun px(view: View, dp: Float): Int = px(view.context, dp)

    fun px(context: android.content.Context, dp: Float): Int =
        Math.round(dp * context.resources.displayMetrics.density)

    /** Compose packs an sRGB colour as its ARGB in the high 32 bits. */
    fun argb(color: Long): Int = (color ushr 32).toInt()

    /** Compose's TextUnit: 0 is unspecified, else a Float in the low 32 bits. */
    fun sp(textUnit: Long): Float = Float.fromBits(textUnit.toInt())

    fun params(view: View): ViewGroup.LayoutParams {
        view.layoutParams?.let { return it }
        return ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .also { view.layoutParams = it }
    }

    /** A modifier element. */
    class Element(private val apply: (View) -> Unit) : o_2() {
        override fun applyToView(view: View) = apply(view)
    }

    /** padding(start, top, end, bottom) in dp: room around the view, inside its parent. */
    fun padding(modifier: o_2, start: Float, top: Float, end: Float, bottom: Float): o_2 = modifier.k(Element { view ->
        val lp = params(view)
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.marginStart += px(view, start)
            lp.topMargin += px(view, top)
            lp.marginEnd += px(view, end)
            lp.bottomMargin += px(view, bottom)
            view.layoutParams = lp
        } else {
            view.setPaddingRelative(
                view.paddingStart + px(view, start), view.paddingTop + px(view, top),
                view.paddingEnd + px(view, end), view.paddingBottom + px(view, bottom)
            )
        }
    })

    /** fillMaxWidth / fillMaxSize. */
    fun fill(width: Boolean, height: Boolean): o_2 = Element { view ->
        val lp = params(view)
        if (width) lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        if (height) lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = lp
    }

    /** width / height / size in dp (null: unchanged). */
    fun size(modifier: o_2, width: Float?, height: Float?): o_2 = modifier.k(Element { view ->
        val lp = params(view)
        if (width != null) lp.width = px(view, width)
        if (height != null) lp.height = px(view, height)
        view.layoutParams = lp
    })

    /** weight(1f) inside a Row or Column. */
    fun weight(modifier: o_2): o_2 = modifier.k(Element { view ->
        (view.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.weight = 1f
            view.layoutParams = it
        }
    })

    /** align(..) inside a Box. */
    fun align(gravity: Int): o_2 = Element { view ->
        (view.layoutParams as? LinearLayout.LayoutParams)?.let {
            // Takes effect only with LinearLayout parameters, while Compose's align always places
            // the child in its Box.
            it.gravity = gravity
            view.layoutParams = it
        }
    }
}

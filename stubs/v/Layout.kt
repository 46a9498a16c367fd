// Stand-in for Compose foundation's layout pieces under the shortened names the compiled code uses:
// Spacer, PaddingValues, Arrangement, the Column/Row/Box measure policies and the Column/Row scopes.
// A measure policy is a node setting: it makes the node's LinearLayout a column or a row, with the
// arrangement's gravity and the spacedBy gap (a transparent divider between children).
package v

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import y0.Render

/** Spacer. */
object c_2 {
    @JvmStatic fun a(composer: m0.p_2, modifier: y0.o_2) {
        val view = View(composer.context)
        view.layoutParams = ViewGroup.LayoutParams(0, 0)
        composer.emit(view)
        modifier.applyToView(view)
    }
}

/** PaddingValues(start, top, end, bottom) in dp. */
class f0(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float)

/** Arrangement.Vertical. */
open class h internal constructor(internal val gravity: Int, internal val spacing: Float)

/** Arrangement.Horizontal. */
open class b_2 internal constructor(internal val gravity: Int, internal val spacing: Float)

/** Arrangement.spacedBy(space) (vertical). */
class g_2(space: Float) : h(Gravity.TOP, space)

/** Arrangement's constants. */
object j_2 {
    /** Start. */
    @JvmField val a = b_2(Gravity.START, 0f)

    /** End. */
    @JvmField val b = b_2(Gravity.END, 0f)

    /** Top. */
    @JvmField val c = h(Gravity.TOP, 0f)

    /** SpaceEvenly. */
    @JvmField val f = b_2(Gravity.CENTER_HORIZONTAL, 0f)
}

/** A measure policy: the node's orientation, gravity and gap between children. */
open class LinearPolicy internal constructor(
    private val orientation: Int, private val gravity: Int, private val spacing: Float,
) : v1.NodeSetting {
    override fun applyTo(node: ViewGroup) {
        val layout = node as? LinearLayout ?: return
        layout.orientation = orientation
        layout.gravity = gravity
        if (spacing > 0f) {
            val gap = Render.px(node, spacing)
            layout.dividerDrawable = GradientDrawable().apply { setColor(Color.TRANSPARENT); setSize(gap, gap) }
            layout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        }
    }
}

/** Column's measure policy. */
class s_2 internal constructor(arrangement: h) :
    LinearPolicy(LinearLayout.VERTICAL, arrangement.gravity or Gravity.START, arrangement.spacing)

/** Row's measure policy. */
class k0_2 internal constructor(arrangement: b_2, alignment: y0.f_2) :
    LinearPolicy(LinearLayout.HORIZONTAL, arrangement.gravity or alignment.gravity, arrangement.spacing)

/** columnMeasurePolicy. */
object r_2 {
    @JvmStatic fun a(verticalArrangement: h, composer: m0.p_2, changed: Int): s_2 = s_2(verticalArrangement)
}

/** rowMeasurePolicy. */
object j0_2 {
    @JvmStatic fun a(horizontalArrangement: b_2, verticalAlignment: y0.f_2, composer: m0.p_2, changed: Int): k0_2 =
        k0_2(horizontalArrangement, verticalAlignment)
}

/** Box's measure policy: children stacked in the box, placed by the alignment. */
object n_2 {
    /**
     * Children go one below another, not on top of each other as in Compose's Box.
     * propagateMinConstraints is ignored.
     */
    @JvmStatic fun e(alignment: y0.BoxAlignment, propagateMinConstraints: Boolean): LinearPolicy =
        LinearPolicy(LinearLayout.VERTICAL, alignment.gravity, 0f)
}

/** ColumnScope: the receiver of a Card's content. */
object t_2 {
    /** Modifier.weight(1f). */
    @JvmStatic fun a(modifier: y0.o_2): y0.o_2 = Render.weight(modifier)
}

/** RowScope: the receiver of a Button's content. */
object l0_2 {
    /** Modifier.weight(1f). */
    @JvmStatic fun a(): y0.o_2 = Render.weight(y0.l_2.a)
}

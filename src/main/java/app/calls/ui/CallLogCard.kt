/*
 * Draws one status card as a horizontal row: an icon tinted with color, a gap, then a column with
 * the title and, when status is not ServiceStatus.OK, a smaller second line. Each layout node is
 * opened by the same sequence on the composer: U, then l or d0, then measure policy, locals, key
 * hash and modifier, in that order. Each node is closed later by p(true), so the row and the
 * column close in the reverse order they were opened.
 */
package app.calls.ui

import app.callscreen.ComposeNodeUpdates
import app.settings.ServiceStatus
import j0.j2_2

class CallLogCard(
    val icon: k1.e_2,
    val color: Long,
    val title: String,
    val status: ServiceStatus
) : (Any?, Any?, Any?) -> Unit {

    /**
     * The three arguments arrive untyped and are cast, so a wrong type at any position throws
     * ClassCastException before anything is drawn.
     */
    override fun invoke(scopeAny: Any?, composerAny: Any?, intAny: Any?) {
        val scope = scopeAny as v.t_2
        val composer = composerAny as m0.p_2
        val changed = intAny as Int
        // Skip path: changed = 0x10 masks to 0x10, so if composer.x() is also true only
        // composer.L() runs. changed = 0x11 masks to 0x11 and always draws.
        if ((changed and 0x11) == 0x10 && composer.x()) {
            composer.L()
        } else {
            val horizontalPadding = 16f
            val spacing = 12f
            val outer = y0.l_2.a
            val paddedModifier = androidx.compose.foundation.layout.b_2.e(
                outer,
                horizontalPadding,
                spacing
            )
            val centerVertically = y0.b_2.k
            val rowPolicy = v.j0_2.a(v.j_2.a, centerVertically, composer, 48)
            val rowHash = composer.P
            val rowLocals = composer.m()
            val rowModifier = y0.a_2.c(composer, paddedModifier)
            val nodeFactory = v1.i_2.b
            composer.U()
            // The same composer.O flag also forces the key hash write below, whichever of l or d0
            // ran.
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            val setMeasurePolicy = v1.i_2.e
            m0.d_2.J(rowPolicy, composer, setMeasurePolicy)
            val setLocals = v1.i_2.d
            m0.d_2.J(rowLocals, composer, setLocals)
            val setHash = v1.i_2.f
            if (composer.O || composer.G() != rowHash) {
                ComposeNodeUpdates.setCompositeKeyHash(rowHash, composer, rowHash, setHash)
            }
            val setModifier = v1.i_2.c
            m0.d_2.J(rowModifier, composer, setModifier)
            j0.j0_2.a(icon, null, null, color, composer, 48, 4)
            v.c_2.a(composer, androidx.compose.foundation.layout.c_2.i(spacing))
            val columnPolicy = v.r_2.a(v.j_2.c, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnModifier = y0.a_2.c(composer, outer)
            composer.U()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            m0.d_2.J(columnPolicy, composer, setMeasurePolicy)
            m0.d_2.J(columnLocals, composer, setLocals)
            if (composer.O || composer.G() != columnHash) {
                ComposeNodeUpdates.setCompositeKeyHash(columnHash, composer, columnHash, setHash)
            }
            m0.d_2.J(columnModifier, composer, setModifier)
            val fontWeight = j2.k_2.e
            j2_2.b(title, null, color, 0L, fontWeight, 0L, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131034)
            // This group wraps only the optional hint, and the p(false) after it closes the group
            // whether or not the hint was emitted.
            composer.Q(-1089756265)
            val ok = ServiceStatus.OK
            // A hint is shown only while the status needs attention
            if (status != ok) {
                val fontSize = d5.a_2.F(12)
                j2_2.b(
                    "\u041d\u0430\u0436\u043c\u0438\u0442\u0435, \u0447\u0442\u043e\u0431\u044b \u0438\u0441\u043f\u0440\u0430\u0432\u0438\u0442\u044c",
                    null, f1.s_2.b(color, 0.8f), fontSize, null, 0L, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058
                )
            }
            // Closing order is the hint group, then the column, then the row, mirroring how they
            // were opened above.
            composer.p(false)
            composer.p(true)
            composer.p(true)
        }
    }
}

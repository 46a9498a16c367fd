/*
 * Composes the settings screen's top bar as one row padded by 4f. The row holds the back button
 * built from onNavigateBack, a gap of 8f, then the title "Настройки".
 */
package app.calls.ui

import app.callscreen.ComposeNodeUpdates
import j0.j2_2
import j0.p1_2

/** The settings screen's top bar: a back button that runs onNavigateBack, then the title. */
class NavigateBackLambda(
    val kind: Int,
    val onNavigateBack: () -> Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as m0.p_2
        val changed = (p2 as Number).toInt()
        // Both conditions must hold for the first branch. With changed = 6, 6 and 3 is 2, so
        // composer.x() decides; with changed = 7 the result is 3, and the row is always composed.
        if ((changed and 3) == 2 && composer.x()) {
            composer.L()
        } else {
            val rowModifier = androidx.compose.foundation.layout.b_2.d(androidx.compose.foundation.layout.c_2.a, 4f)
            val rowPolicy = v.j0_2.a(v.j_2.a, y0.b_2.k, composer, 48)
            val rowKey = composer.P
            val rowLocals = composer.m()
            val rowMaterialized = y0.a_2.c(composer, rowModifier)
            composer.U()
            if (composer.O) {
                composer.l(v1.i_2.b)
            } else {
                composer.d0()
            }
            m0.d_2.J(rowPolicy, composer, v1.i_2.e)
            m0.d_2.J(rowLocals, composer, v1.i_2.d)
            if (composer.O || composer.G() != rowKey) {
                ComposeNodeUpdates.setCompositeKeyHash(rowKey, composer, rowKey, v1.i_2.f)
            }
            m0.d_2.J(rowMaterialized, composer, v1.i_2.c)
            // The button's content is SlotLambda(2). Any kind other than 0 or 1 takes its else
            // branch, which draws the back arrow labelled "Назад".
            p1_2.d(onNavigateBack, y0.l_2.a, false, null, u0.c_2.c(-1012853394, SlotLambda(2), composer), composer, 196608, 28)
            v.c_2.a(composer, androidx.compose.foundation.layout.c_2.i(8f))
            j2_2.b("Настройки", null, 0L, d5.a_2.F(20), j2.k_2.e, 0L, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131030)
            composer.p(true)
        }
        return Unit
    }
}

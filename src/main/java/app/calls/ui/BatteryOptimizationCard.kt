/*
 * Draws a padded card: an outer column holding a row with a cached info icon next to a column of
 * two texts, then a full-width button that calls the onClick handed in. The invoke method gets its
 * three arguments as Any? and casts them, taking the second as the composer and the third as an
 * Int of change flags that decides whether the body is skipped. Each of the three containers is
 * set up with the same sequence of composer calls. The icon vector is built on the first pass and
 * kept in d5.a_2.c_3 for every later one.
 */
package app.calls.ui

import app.callscreen.ComposeNodeUpdates
import f1.h0
import f1.n0_2
import j0.j2_2
import j0.p1_2
import j4.q0_2
import v.j0_2

/**
 * The lambda goes unchanged to p1_2.a as the button's first argument. Declaring it as () -> Any?
 * lets a no-argument lambda of any return type be passed.
 */
class BatteryOptimizationCard(
    val onClick: () -> Any?,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {

        p1 as v.t_2
        val composer = p2 as m0.p_2
        // The skip test keeps bits 0 and 4 of changed. For changed = 16 the mask gives 16 and the
        // body may be skipped; for 17 it gives 17 and the body always runs.
        val changed = (p3 as Number).toInt()

        // nothing changed and the composer may skip
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.L()
        } else {
            val fill = androidx.compose.foundation.layout.c_2.a
            val padded = androidx.compose.foundation.layout.b_2.d(fill, 16f)

            // outer column
            val vertical = v.j_2.c
            val columnPolicy = v.r_2.a(vertical, composer, 0)
            // The key is read before the node is set up and compared with composer.G() below.
            // setCompositeKeyHash runs only on the composer.O path or when the two differ.
            val columnKey = composer.P
            val columnLocals = composer.m()
            val columnModifier = y0.a_2.c(composer, padded)

            val factory = v1.i_2.b
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            val setMeasurePolicy = v1.i_2.e
            m0.d_2.J(columnPolicy, composer, setMeasurePolicy)
            val setLocals = v1.i_2.d
            m0.d_2.J(columnLocals, composer, setLocals)
            val setKeyHash = v1.i_2.f
            if (composer.O || composer.G() != columnKey) {
                ComposeNodeUpdates.setCompositeKeyHash(columnKey, composer, columnKey, setKeyHash)
            }
            val setModifier = v1.i_2.c
            m0.d_2.J(columnModifier, composer, setModifier)

            // row with icon and texts
            val centerVertically = y0.b_2.j
            val rowPolicy = j0_2.a(v.j_2.a, centerVertically, composer, 48)
            val rowKey = composer.P
            val rowLocals = composer.m()
            val emptyModifier = y0.l_2.a
            val rowModifier = y0.a_2.c(composer, emptyModifier)
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            m0.d_2.J(rowPolicy, composer, setMeasurePolicy)
            m0.d_2.J(rowLocals, composer, setLocals)
            if (composer.O || composer.G() != rowKey) {
                ComposeNodeUpdates.setCompositeKeyHash(rowKey, composer, rowKey, setKeyHash)
            }
            m0.d_2.J(rowModifier, composer, setModifier)

            // info icon, built once and cached
            var infoIcon = d5.a_2.c_3
            // The vector lives in d5.a_2.c_3 and not in this instance, so it is built once and
            // then shared by every card. A null there is the only trigger for building it.
            if (infoIcon == null) {
                val iconBuilder = k1.d_2("Filled.Info", false)
                val iconFill = n0_2(f1.s_2.b)
                val path = q0_2(1)
                val nodes = path.a
                path.i(12.0f, 2.0f)
                path.c(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                path.j(4.48f, 10.0f, 10.0f, 10.0f)
                path.j(10.0f, -4.48f, 10.0f, -10.0f)
                nodes.add(k1.m_2(17.52f, 2.0f, 2.0f))
                path.b()
                path.i(13.0f, 17.0f)
                path.f(-2.0f)
                path.l(-6.0f)
                path.f(2.0f)
                path.l(6.0f)
                path.b()
                path.i(13.0f, 9.0f)
                path.f(-2.0f)
                path.g(11.0f, 7.0f)
                path.f(2.0f)
                path.l(2.0f)
                path.b()
                k1.d_2.a(iconBuilder, nodes, iconFill)
                infoIcon = iconBuilder.b()
                d5.a_2.c_3 = infoIcon
            }
            // The same h0.d(4279060385L) value goes to the icon and to both texts, so changing one
            // alone puts them out of step.
            j0.j0_2.a(infoIcon, null, null, h0.d(4279060385L), composer, 3120, 4)
            v.c_2.a(composer, androidx.compose.foundation.layout.c_2.i(8f))

            // inner column with the texts
            val textPolicy = v.r_2.a(vertical, composer, 0)
            val textKey = composer.P
            val textLocals = composer.m()
            val textModifier = y0.a_2.c(composer, emptyModifier)
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            m0.d_2.J(textPolicy, composer, setMeasurePolicy)
            m0.d_2.J(textLocals, composer, setLocals)
            if (composer.O || composer.G() != textKey) {
                ComposeNodeUpdates.setCompositeKeyHash(textKey, composer, textKey, setKeyHash)
            }
            m0.d_2.J(textModifier, composer, setModifier)

            val titleWeight = j2.k_2.e
            val titleSize = d5.a_2.F(16)
            j2_2.b("Отключите экономию батареи", null, h0.d(4279060385L), titleSize, titleWeight, 0L, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026)

            v.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(emptyModifier, 4f))
            val bodySize = d5.a_2.F(13)
            j2_2.b("Чтобы приложение стабильно работало в фоне, добавьте его в исключения.", null, h0.d(4279060385L), bodySize, null, 0L, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058)
            // These two p(true) calls match the U() calls of the inner column and the row in
            // reverse order. The spacer and button that follow are therefore nested in the outer
            // column, which is matched by the final p(true).
            composer.p(true)
            composer.p(true)
            v.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(emptyModifier, 12f))
            val buttonColors = j0.j_2.a(h0.d(4279858898L), composer)
            val buttonContent = ComposableLambdas.batteryButtonLabel
            p1_2.a(onClick, fill, false, null, buttonColors, null, null, buttonContent, composer, 805306416, 492)
            composer.p(true)
        }
    }
}

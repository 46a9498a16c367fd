/*
 * Draws a button's content as a three-argument function: an icon, then an 8f gap, then the label
 * with a count in parentheses. The second argument is the composer and the third is a flags
 * number. The kind field picks the label rule: 0 always shows the count, and any other value shows
 * it only when count is positive.
 */
package app.ui.permission

import j0.j0_2
import j0.j2_2
import m0.p_2
import v.l0_2
import y0.o_2

class ButtonLabel(
    val icon: k1.e_2,
    val label: String,
    val count: Int,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * The first argument is only cast to l0_2, so a value of any other type throws
     * ClassCastException before anything is drawn. Both branches always return Unit.
     */
    override fun invoke(t1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                t1 as l0_2
                val composer = p2 as p_2
                val flags = (p3 as Number).toInt()
                // 0x11 masks bits 0 and 4, so the test holds only when bit 4 is set and bit 0 is
                // clear, as with flags 16 or 18. Then composer.x() decides whether only
                // composer.L() runs and nothing is drawn. Flags 17 never takes that path.
                if ((flags and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    val iconSize = 20f
                    val iconModifier: o_2 = androidx.compose.foundation.layout.c_2.f(y0.l_2.a, iconSize)
                    j0_2.a(icon, label, iconModifier, 0L, composer, 384, 8)
                    v.c_2.a(composer, androidx.compose.foundation.layout.c_2.i(8f))
                    // Kind 0 appends the count even when it is zero: a label "Calls" with count 0
                    // gives "Calls (0)".
                    j2_2.b(label + " (" + count + ")", null, 0L, d5.a_2.F(14), j2.k_2.d, 0L, 0L, 0, false, 0, 0, null,
                            composer, 199680, 0, 131030)
                }
                return Unit
            }

            else -> {
                t1 as l0_2
                val composer2 = p2 as p_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && composer2.x()) {
                    composer2.L()
                } else {
                    val iconSize = 20f
                    val iconModifier: o_2 = androidx.compose.foundation.layout.c_2.f(y0.l_2.a, iconSize)
                    j0_2.a(icon, label, iconModifier, 0L, composer2, 384, 8)
                    v.c_2.a(composer2, androidx.compose.foundation.layout.c_2.i(8f))
                    // Here a zero or negative count drops the suffix: count 0 gives just the
                    // label, and count 3 gives the label plus " (3)".
                    j2_2.b(
                        if (count > 0) label + " (" + count + ")" else label,
                        null,
                        0L,
                        d5.a_2.F(14),
                        j2.k_2.d,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer2,
                        199680,
                        0,
                        131030
                    )
                }
                return Unit
            }
        }
    }
}

/*
 * Builds a permission status card: a padded column with a header row showing an icon and a title.
 * While isActive is false, up to three full-width buttons follow the header. invoke receives p2
 * and a flags integer. It then either emits this content through r_2.a, j0_2.a, j0.j0_2.a, j2_2.b
 * and p1_2.a calls, or only calls p2.L(). isActive picks the icon, the shared icon and title
 * color, and the title text. roleHeld, callsAllowed and overlayAllowed each remove one button when
 * true, and each button fires the matching constructor lambda.
 */
package app.ui.permission

import app.callscreen.ComposeNodeUpdates
import androidx.compose.foundation.layout.FillElement
import f1.h0
import j0.j2_2
import j0.p1_2
import m0.d_2
import m0.k1_2
import m0.p_2
import v.j0_2
import v.r_2
import v.t_2
import v1.h
import v1.n_2
import y0.a_2
import y0.o_2

/**
 * Instances are called as three-argument functions. The Boolean fields are vals read only inside
 * invoke, so new values need a new instance, and each click lambda is passed unchanged to its
 * button.
 */
internal class PermissionCardContent(
    @JvmField val isActive: Boolean,
    @JvmField val roleHeld: Boolean,
    @JvmField val onRoleClick: () -> Unit,
    @JvmField val callsAllowed: Boolean,
    @JvmField val onPermissionsClick: () -> Unit,
    @JvmField val overlayAllowed: Boolean,
    @JvmField val onOverlayClick: () -> Unit,
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        (p1 as t_2)
        (p2 as p_2)
        val value = (p3 as Number).toInt()
        // Content is emitted unless value masked with 17 equals exactly 16 and p2.x() is true.
        // Value 16 gives 16 and 17 = 16, so p2.x() decides. Value 17 gives 17 and value 0 gives 0,
        // both differ from 16, so content is emitted directly.
        if ((value and 17) != 16 || !p2.x()) {
            // The padding helper applies 16f to y0.l_2.a, and the result goes to a_2.c inside the
            // column block. The header row below gets the bare y0.l_2.a instead.
            val paddedModifier = androidx.compose.foundation.layout.b_2.d(
                y0.l_2.a,
                16f
            )
            val columnArrangement = v.j_2.c
            val rowAlignment = y0.b_2.k
            val rowArrangement = v.j_2.a
            r_2.a(
                columnArrangement,
                p2,
                0
            ).apply {
                // The key hash is read before p2.U() and the node branch, then compared with
                // p2.G() afterwards. ComposeNodeUpdates.setCompositeKeyHash runs only when p2.O is
                // true or the two values differ.
                val currentCompositeKeyHash: Int = p2.P
                val localMap: k1_2 = p2.m()
                val modifier: o_2 = a_2.c(
                    p2,
                    paddedModifier
                )
                val nodeFactory: n_2 = v1.i_2.b
                p2.U()
                // Exactly one call runs: p2.l with the v1.i_2.b factory when p2.O is true,
                // otherwise p2.d0().
                if (p2.O) p2.l(nodeFactory)
                else p2.d0()
                // The d_2.J calls pair this block's result, localMap and the modifier with
                // v1.i_2.e, d and c, while v1.i_2.f goes to the key hash setter.
                d_2.J(
                    this, p2,
                    v1.i_2.e
                )
                d_2.J(
                    localMap,
                    p2,
                    v1.i_2.d
                )
                val setKeyHash: h = v1.i_2.f
                if (p2.O || p2.G() != currentCompositeKeyHash) {
                    ComposeNodeUpdates.setCompositeKeyHash(
                        currentCompositeKeyHash, p2,
                        currentCompositeKeyHash, setKeyHash
                    )
                }
                d_2.J(
                    modifier, p2,
                    v1.i_2.c
                )
            }
            // Header row: status icon and title
            j0_2.a(
                rowArrangement,
                rowAlignment,
                p2,
                48
            ).apply {
                // Same sequence as the column block, but built from rowArrangement, rowAlignment
                // and the unpadded y0.l_2.a modifier.
                val currentCompositeKeyHash: Int = p2.P
                val localMap: k1_2 = p2.m()
                val modifier: o_2 = a_2.c(
                    p2,
                    y0.l_2.a
                )
                val nodeFactory2: n_2 = v1.i_2.b
                p2.U()
                if (p2.O) p2.l(nodeFactory2)
                else p2.d0()
                d_2.J(
                    this, p2,
                    v1.i_2.e
                )
                d_2.J(
                    localMap,
                    p2,
                    v1.i_2.d
                )
                val setKeyHash: h = v1.i_2.f
                if (p2.O || p2.G() != currentCompositeKeyHash) {
                    ComposeNodeUpdates.setCompositeKeyHash(
                        currentCompositeKeyHash, p2,
                        currentCompositeKeyHash, setKeyHash
                    )
                }
                d_2.J(
                    modifier, p2,
                    v1.i_2.c
                )
            }
            // Icon and color both switch on isActive, using the same color literals as the title,
            // so icon and title always share a color.
            j0.j0_2.a(
                if (isActive) a.a_2.C() else d5.a_2.I(),
                null,
                null,
                if (isActive) h0.d(4281236786L) else h0.d(4291176488L),
                p2,
                48,
                4
            )
            // 8f gap between the icon and the title inside the header row.
            v.c_2.a(
                p2,
                androidx.compose.foundation.layout.c_2.i(
                    8f
                )
            )
            // With isActive true the title reads Защита активна, otherwise Требуются разрешения.
            // Its size comes from d5.a_2.F(18).
            j2_2.b(
                if (isActive) "Защита активна" else "Требуются разрешения",
                null,
                if (isActive) h0.d(4281236786L) else h0.d(4291176488L),
                d5.a_2.F(18),
                j2.k_2.e,
                0,
                0,
                0,
                false,
                0,
                0,
                null,
                p2,
                199680,
                0,
                131026
            )
            // This p2.p(true) follows the title, the header row's last child. The other p2.p(true)
            // is the final call before returning.
            p2.p(true)
            // This Q call runs on both isActive paths, and its matching p2.p(false) sits after the
            // if block, so both must stay outside it.
            p2.Q(
                -1961986035
            )
            // Action buttons are shown only while protection is inactive
            if (!isActive) {
                // 16f gap between the header row and the first visible button.
                v.c_2.a(
                    p2,
                    androidx.compose.foundation.layout.c_2.b(
                        y0.l_2.a,
                        16f
                    )
                )
                p2.Q(
                    -1961983043
                )
                // When the role is held, the first button and its 8f spacer are left out, and
                // the second button takes the first button's color instead.
                if (!roleHeld) {
                    val firstColors = j0.j_2.a(
                        h0.d(4292030255L),
                        p2
                    )
                    val fillMaxWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    val firstContent: u0.b_2 = PermissionCardButtons.firstButtonContent
                    // All three p1_2.a calls pass the same width, flags and trailing integers.
                    // Only the click lambda, the colors and the PermissionCardButtons content
                    // change.
                    p1_2.a(
                        onRoleClick, fillMaxWidth, false, null,
                        firstColors,
                        null,
                        null,
                        firstContent,
                        p2,
                        805306416,
                        492
                    )
                    // Each button except the overlay one is followed by an 8f gap. For example,
                    // isActive false, roleHeld true, callsAllowed false and overlayAllowed true
                    // yields the 16f gap, then only the permissions button in the first button's
                    // color, then its 8f gap.
                    v.c_2.a(
                        p2,
                        androidx.compose.foundation.layout.c_2.b(
                            y0.l_2.a,
                            8f
                        )
                    )
                }
                // This p2.p(false) call closes the block opened by the Q call before the
                // roleHeld check. It must run whether or not the first button was added.
                p2.p(false)
                p2.Q(
                    -1961966713
                )
                if (!callsAllowed) {
                    // The second button's color depends on roleHeld, so it matches the first
                    // button's color whenever the first button is hidden.
                    val secondColors = j0.j_2.a(
                        if (roleHeld) h0.d(4292030255L) else h0.d(4293282329L),
                        p2
                    )
                    val fillMaxWidth2: FillElement = androidx.compose.foundation.layout.c_2.a
                    val secondContent: u0.b_2 = PermissionCardButtons.secondButtonContent
                    p1_2.a(
                        onPermissionsClick,
                        fillMaxWidth2,
                        false,
                        null,
                        secondColors,
                        null,
                        null,
                        secondContent,
                        p2,
                        805306416,
                        492
                    )
                    v.c_2.a(
                        p2,
                        androidx.compose.foundation.layout.c_2.b(
                            y0.l_2.a,
                            8f
                        )
                    )
                }
                // This closes the block opened before the callsAllowed check. Each Q call is paired
                // with one p(false) call, so removing either one unbalances the rest.
                p2.p(false)
                // The overlay button has no Q call around it, and as the column's last child it
                // has no trailing gap.
                if (!overlayAllowed) {
                    val thirdColors = j0.j_2.a(
                        h0.d(4294278144L),
                        p2
                    )
                    val fillMaxWidth3: FillElement = androidx.compose.foundation.layout.c_2.a
                    val thirdContent: u0.b_2 = PermissionCardButtons.thirdButtonContent
                    p1_2.a(
                        onOverlayClick,
                        fillMaxWidth3, false, null,
                        thirdColors,
                        null,
                        null,
                        thirdContent,
                        p2,
                        805306416,
                        492
                    )
                }
            }
            // Closes the block opened by the Q call before the isActive check, and the closing
            // p2.p(true) follows it.
            p2.p(false)
            p2.p(true)
            return Unit
        } else {
            // On this path p2.L() is the only call, so no card content is built.
            p2.L()
            return Unit
        }
    }
}

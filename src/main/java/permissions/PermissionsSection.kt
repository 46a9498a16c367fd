package permissions

import androidx.compose.foundation.layout.c_2
import app.ui.permission.PermissionCardContent
import j0.p1_2
import m0.p_2

/** The settings screen's permission card: one button per missing step, or "protection active". */
object PermissionsSection {
    /**
     * roleHeld, callsAllowed and overlayAllowed are the three steps; the role button (first) runs
     * onRoleClick, the calls-and-contacts button onPermissionsClick, the overlay button onOverlayClick.
     */
    @JvmStatic
    fun show(
        roleHeld: Boolean,
        callsAllowed: Boolean,
        overlayAllowed: Boolean,
        onPermissionsClick: () -> Unit,
        onRoleClick: () -> Unit,
        onOverlayClick: () -> Unit,
        composer: p_2,
        changed: Int
    ) {
        // Paired with composer.r() below.
        composer.S(-1436521702)
        val colors = p1_2.f((composer.k(j0.t_2.a) as j0.r_2).p_3, composer, 0)
        p1_2.b(
            c_2.a, null, colors, null,
            u0.c_2.c(
                1593071370,
                PermissionCardContent(
                    roleHeld && callsAllowed && overlayAllowed,
                    roleHeld, onRoleClick,
                    callsAllowed, onPermissionsClick,
                    overlayAllowed, onOverlayClick
                ),
                composer
            ),
            composer, 6, 26
        )
        // When a scope comes back, recomposition reruns show with the same arguments and with
        // changed or 1.
        val scope = composer.r()
        if (scope != null) {
            scope.d = { restartComposer: p_2, _: Int ->
                show(roleHeld, callsAllowed, overlayAllowed, onPermissionsClick, onRoleClick, onOverlayClick, restartComposer, changed or 1)
            }
        }
    }
}

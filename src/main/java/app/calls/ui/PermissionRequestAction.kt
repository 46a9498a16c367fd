/*
 * Turns a click into one of three requests picked by targetId, casting item and func to the types
 * that branch needs, so a mismatched pair throws ClassCastException. Id 0 passes a call-screening
 * role request to the launcher, and id 1 passes an overlay-permission settings intent for this
 * package. Any other id starts the updater download in the given scope.
 */
package app.calls.ui

import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import app.settings.SettingsViewModel

class PermissionRequestAction(
    val targetId: Int,
    val item: Any?,
    val func: Any?,
) : () -> Unit {
    override fun invoke() {
        when (targetId) {
            0 -> {
                val context = item as Context
                val launcher = func as c.j_2
                // The !! throws NullPointerException if no RoleManager service is returned.
                val intent = context.getSystemService(RoleManager::class.java)!!
                        .createRequestRoleIntent("android.app.role.CALL_SCREENING")
                launcher.P(intent)
            }
            1 -> {
                val context = item as Context
                (func as c.j_2).P(
                        Intent(
                                "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                Uri.parse("package:" + context.packageName)
                        )
                )
            }
            else -> {
                val viewModel = item as SettingsViewModel
                val scope = func as CoroutineScope
                viewModel.updater.startDownload(scope)
            }
        }
    }
}

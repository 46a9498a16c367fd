/*
 * Sends the user to a screen where the app can be allowed to start or keep running in the
 * background. It tries the known maker screens in list order and starts the first one that the
 * package manager resolves and that opens without an exception. If none does, it opens the app's
 * own details page in system settings.
 */
package power

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the manufacturer's autostart / background-activity screen; where none of the known screens
 * exists, the app's own system settings page.
 */
object PowerSettings {
    /**
     * List order decides which screen wins on a phone that has more than one of them; entries that
     * share a package are tried one after the other.
     */
    private val screens = listOf(
        ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
        ComponentName("com.hihonor.systemmanager", "com.hihonor.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
        ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
        ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
        ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
        ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"),
        ComponentName("com.meizu.safe", "com.meizu.safe.security.SHOW_APPSEC"),
        ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.autostart.AutoStartActivity"),
        ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
        ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"),
    )

    @JvmStatic
    fun openManufacturerSettings(context: Context) {
        for (component in screens) {
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as a service or
            // the application, start these screens.
            val intent = Intent().setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A null result means nothing installed matches, so no start is attempted. A resolved
            // screen can still refuse to open, for example when it is not exported; the loop then
            // moves on to the next entry.
            if (context.packageManager.resolveActivity(intent, 0) != null) {
                try {
                    context.startActivity(intent)
                    return
                } catch (e: Exception) {
                }
            }
        }
        // The package URI points the details page at this app's own entry.
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(details)
    }
}

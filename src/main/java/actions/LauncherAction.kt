package actions

import android.Manifest

/** Click action of the calls-and-contacts step: asks for the call-log, contacts and phone-state permissions. */
class LauncherAction(
    val kind: Int,
    val launcher: c.j_2,
) : () -> Unit {
    /**
     * The array order is READ_CALL_LOG, READ_CONTACTS, READ_PHONE_STATE. SettingsViewModel's
     * permission check reads only the first two.
     */
    override fun invoke() {
        launcher.P(
            arrayOf(
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE
            )
        )
    }
}

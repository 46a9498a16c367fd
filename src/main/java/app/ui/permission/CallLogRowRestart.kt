/*
 * Re-runs one of three composables with the two stored arguments, chosen by kind.
 */
package app.ui.permission

import app.settings.SettingsViewModel
import app.ui.SettingsUi
import com.zalrinex.nomernoi.model.CallLogItem
import m0.p_2

/**
 * Restart lambda kept in the restart scope: kind 0 composes CallLogRow again, kind 1
 * SettingsUi.SettingsScreen, kind 2 SettingsUi.ShowPermissionDialog.
 */
class CallLogRowRestart(
    val first: Any?,
    val second: Any?,
    val changedFlags: Int,
    val kind: Int,
) : Function2<p_2, Int, Any> {
    override fun invoke(composer: p_2, changed: Int): Any {
        // Bit 0 is always set on the stored flags, so 4 becomes 5, whatever invoke's changed
        // argument is.
        val flags = runtime.RuntimeSupport.adjustChangedFlags(changedFlags or 1)
        when (kind) {
            0 -> CallLogRow(first as CallLogItem?, second as (Any?) -> Any?, composer, flags)
            1 -> SettingsUi.SettingsScreen(first as SettingsViewModel, second as () -> Any?, composer, flags)
            else -> SettingsUi.ShowPermissionDialog(first as () -> Any?, second as () -> Any?, composer, flags)
        }
        return Unit
    }
}

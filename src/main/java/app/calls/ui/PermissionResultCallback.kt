/*
 * Sends an activity result back to a settings view model according to resultKind: kinds 0, 1 and 2
 * only cast the result to the type they expect and refresh permissions, while every other kind
 * first clears the special-permissions dismissed flag, both in preferences and in the observed
 * value, and then refreshes.
 */
package app.calls.ui

import androidx.activity.result.ActivityResult
import app.settings.SettingsViewModel

class PermissionResultCallback(
    val viewModel: SettingsViewModel,
    val resultKind: Int
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        when (resultKind) {
            0 -> {
                result as Map<*, *>
                viewModel.refreshPermissions()
            }

            1 -> {
                result as ActivityResult
                viewModel.refreshPermissions()
            }

            2 -> {
                result as ActivityResult
                viewModel.refreshPermissions()
            }

            else -> {
                // A result of the wrong type for its kind throws ClassCastException before any
                // state changes, and both flags are cleared before refreshPermissions runs.
                result as Int
                viewModel.preferences.specialPermissionsCardDismissed = false
                viewModel.specialPermissionsCardDismissed.value = false
                viewModel.refreshPermissions()
            }
        }
        return Unit
    }
}

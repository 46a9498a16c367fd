package app.calls.ui

import app.settings.SettingsViewModel

/**
 * A view model click action: kind 0 installs the downloaded update, kind 1 dismisses the
 * manufacturer card for good, kind 2 reads the permissions again.
 */
class ViewModelAction(
    val viewModel: SettingsViewModel,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Any kind other than 0 and 1 refreshes the permissions.
        when (kind) {
            0 -> viewModel.updater.installUpdate()
            1 -> {
                // The preference and the state are both set. refreshPermissions copies the
                // preference into the state, so setting only the state would bring the card back
                // on the next resume.
                viewModel.preferences.specialPermissionsCardDismissed = true
                viewModel.specialPermissionsCardDismissed.value = true
            }
            else -> viewModel.refreshPermissions()
        }
    }
}

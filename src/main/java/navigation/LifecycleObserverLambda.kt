package navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.settings.SettingsViewModel

// Kind 2 refreshes the view model's permission flags each time the screen resumes.
class LifecycleObserverLambda(
    val kind: Int,
    val viewModel: SettingsViewModel,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Other kinds and other events do nothing; the refresh runs on every resume, including the
        // first.
        if (kind == 2 && event == Lifecycle.Event.ON_RESUME) {
            viewModel.refreshPermissions()
        }
    }
}

package app.calls.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.settings.SettingsViewModel
import com.zalrinex.nomernoi.data.CallLogRepository
import com.zalrinex.nomernoi.model.CallLogItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each time the main screen resumes, reads the permissions again and the call log into callList,
 * then ends the loading state.
 * A call already in the list keeps its lookup result and the user's vote.
 */
class CallLogObserver(
    val viewModel: SettingsViewModel,
    val callLogRepository: CallLogRepository,
    val callList: w0.q_2<CallLogItem>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Other lifecycle events are ignored, so coming back to the screen is what reloads the
        // list.
        if (event != Lifecycle.Event.ON_RESUME) return
        viewModel.refreshPermissions()
        viewModel.viewModelScope.launch {
            val calls = withContext(Dispatchers.IO) { callLogRepository.getCallLog() }
            // A row matches on date and number together. A kept row keeps its info and vote, and a
            // new call takes the fresh entry. Rows gone from the call log are dropped. With
            // duplicates, the first kept match wins.
            val items = calls.map { call ->
                callList.firstOrNull { it.date == call.date && it.number == call.number } ?: call
            }
            // Clearing and refilling run on viewModelScope's main dispatcher, after the IO read
            // returns.
            callList.clear()
            callList.addAll(items)
            // This is reached only after getCallLog returns. If the read throws, isLoading stays
            // true.
            viewModel.isLoading.value = false
        }
    }
}

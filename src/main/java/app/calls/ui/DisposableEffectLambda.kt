package app.calls.ui

import app.callscreen.DisposeCallback
import androidx.lifecycle.LifecycleOwner
import com.zalrinex.nomernoi.data.CallLogRepository
import app.settings.SettingsViewModel
import w0.q_2

// DisposableEffect body: registers a CallLogObserver on the owner's lifecycle and
// returns the effect result built from the owner and that observer.
class DisposableEffectLambda(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: SettingsViewModel,
    private val callLogRepository: CallLogRepository,
    private val callList: q_2<com.zalrinex.nomernoi.model.CallLogItem>
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val observer = CallLogObserver(viewModel, callLogRepository, callList)
        // The observer is added to the owner's lifecycle before the result is built, so the result
        // can refer to an already registered observer.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Owner and observer are handed on together so the same pair can be used on dispose.
        return DisposeCallback(8, lifecycleOwner, observer)
    }
}

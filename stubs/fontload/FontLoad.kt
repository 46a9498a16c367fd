// Stand-in for Compose's emoji font-load state: ImmutableBool (FixedValue) and the InitCallback
// that turns the pending state true on success and caches the final value in its owner.
package fontload

import app.callscreen.MultiAdapter

class FixedValue(override val value: Boolean) : runtime.ObservableValue<Boolean>

class LoadCallback(val state: runtime.MutableState<Boolean>, val owner: MultiAdapter) {
    fun onInitialized() {
        state.value = true
        owner.target = FixedValue(true)
    }

    fun onFailed() {
        owner.target = FixedValue(false)
    }
}

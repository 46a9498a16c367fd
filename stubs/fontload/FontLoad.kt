// Stand-in for Compose's emoji font-load state: ImmutableBool (FixedValue) and the InitCallback
// registered with the loader (EmojiLoader) while the font loads.
package fontload

import app.callscreen.MultiAdapter

class FixedValue(override val value: Boolean) : runtime.ObservableValue<Boolean>

class LoadCallback(state: runtime.MutableState<Boolean>, owner: MultiAdapter)

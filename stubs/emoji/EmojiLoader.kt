// Stand-in for androidx.emoji2's EmojiCompat as far as its load state goes: 0 loading, 1 loaded,
// 2 failed; callbacks registered while loading are told the outcome.
package emoji

class EmojiLoader private constructor() {
    private var state = 0
    private val callbacks = ArrayList<fontload.LoadCallback>()

    fun loadState(): Int = synchronized(this) { state }

    fun registerCallback(callback: fontload.LoadCallback) {
        val now = synchronized(this) {
            if (state == 0) callbacks.add(callback)
            state
        }
        if (now == 1) callback.onInitialized() else if (now == 2) callback.onFailed()
    }

    /** The font load finished. */
    fun onLoaded(succeeded: Boolean) {
        val told = synchronized(this) {
            state = if (succeeded) 1 else 2
            callbacks.toList().also { callbacks.clear() }
        }
        for (callback in told) if (succeeded) callback.onInitialized() else callback.onFailed()
    }

    companion object {
        private val instance = EmojiLoader()

        @JvmStatic fun get(): EmojiLoader = instance
    }
}

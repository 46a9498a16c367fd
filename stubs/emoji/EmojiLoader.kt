// Stand-in for androidx.emoji2's EmojiCompat as far as its load state goes (0 loading, 1 loaded,
// 2 failed). No emoji font is loaded here, so the state stays loading and registered callbacks wait.
package emoji

class EmojiLoader private constructor() {
    private val callbacks = ArrayList<fontload.LoadCallback>()

    fun loadState(): Int = 0

    fun registerCallback(callback: fontload.LoadCallback) {
        synchronized(this) { callbacks.add(callback) }
    }

    companion object {
        private val instance = EmojiLoader()

        @JvmStatic fun get(): EmojiLoader = instance
    }
}

// Stand-in for Compose's saveable-state types under the shortened names the compiled code uses:
// the SaveableStateRegistry local, the registry type, the autoSaver and the SaveableStateHolder.
package v0

/** SaveableStateRegistry. */
interface i_2

/** LocalSaveableStateRegistry; with no registry provided it gives an empty one. */
object k_2 {
    private val none = object : i_2 {}

    /**
     * Gives an empty registry when none is provided. Compose's default is null.
     */
    @JvmField val a = m0.LocalKey { none }
}

/** autoSaver(). */
object m_2 {
    @JvmField val a = g5.g_2(0, { _, value -> value }, { it })
}

/** SaveableStateHolderImpl: [c] is the parent registry. */
class g_2 {
    @JvmField var c: i_2? = null

    companion object {
        /** Saver: nothing is kept; a restored holder is new. */
        @JvmField val d = g5.g_2(0, { _, _ -> null }, { g_2() })
    }
}

object h {
    /** { SaveableStateHolderImpl() }. */
    @JvmField val f: Function0<Any?> = { g_2() }
}

// Stand-in for Compose runtime's snapshot types (androidx.compose.runtime.snapshots) under the
// shortened names the compiled code uses. State here lives in plain objects: a change to a
// SnapshotStateList composes every live host again (m0.ComposeHost.invalidateAll).
package w0

import java.util.concurrent.atomic.AtomicReference

/** SnapshotStateList: a MutableList whose changes recompose. */
class q_2<T> : AbstractMutableList<T>() {
    private val items = ArrayList<T>()

    override val size: Int get() = items.size

    override fun get(index: Int): T = items[index]

    override fun set(index: Int, element: T): T {
        val old = items.set(index, element)
        m0.ComposeHost.invalidateAll()
        return old
    }

    override fun add(index: Int, element: T) {
        items.add(index, element)
        m0.ComposeHost.invalidateAll()
    }

    override fun removeAt(index: Int): T {
        val old = items.removeAt(index)
        m0.ComposeHost.invalidateAll()
        return old
    }
}

/** GlobalSnapshot: [h] holds the states changed since the last apply (null: none). */
class b_2 {
    @JvmField var h: Modified? = null

    class Modified {
        private val states = HashSet<Any?>()

        /** isNotEmpty(). */
        fun h(): Boolean = states.isNotEmpty()
    }
}

/** SnapshotKt: [b] the global lock, [i] the global snapshot, [a] advanceGlobalSnapshot. */
object n_2 {
    @JvmField val b = Any()
    @JvmField val i = AtomicReference(b_2())

    /** Applies the global snapshot's changes: the compositions reading them compose again. */
    @JvmStatic fun a() {
        synchronized(b) { i.get().h = null }
        // Recomposes even when nothing was modified. Compose notifies only when the global
        // snapshot has changes.
        m0.ComposeHost.invalidateAll()
    }
}

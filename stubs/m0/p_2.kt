// Stand-in for the Compose composer (ComposerImpl), with the member names the app's compiled code
// calls. Groups give remembered values a stable path; nodes are Android views added to the current
// parent; nothing is skipped, so every pass runs every body.
package m0

import android.content.Context
import android.view.View
import android.view.ViewGroup

class p_2 internal constructor(val host: ComposeHost) {
    val context: Context get() = host.root.context
    internal val touched = HashSet<String>()

    private class Group(val path: String) {
        val children = HashMap<Int, Int>()
        var slot = 0
    }

    private val groups = ArrayList<Group>().apply { add(Group("")) }
    private val nodes = ArrayList<ViewGroup>().apply { add(host.root) }
    private var lastSlot: String? = null
    private val overrides = HashMap<Any, Any?>()

    /** The view that children are added to now. */
    val currentNode: ViewGroup get() = nodes.last()

    // ---- groups
    fun startGroup(key: Int) {
        val parent = groups.last()
        val n = (parent.children[key] ?: 0) + 1
        parent.children[key] = n
        groups.add(Group("${parent.path}/$key.$n"))
    }

    fun endGroup() {
        if (groups.size > 1) groups.removeAt(groups.size - 1)
    }

    fun S(key: Int) = startGroup(key)
    fun r(): o1_2? {
        endGroup()
        return o1_2()
    }
    fun Q(key: Int) = startGroup(key)
    fun p(isNode: Boolean) {
        if (isNode && nodes.size > 1) nodes.removeAt(nodes.size - 1)
        endGroup()
    }
    fun x(): Boolean = false
    fun L() {}
    fun N() {}
    fun w(): Boolean = false
    fun q() {}

    // ---- slots
    private fun nextSlot(): String {
        val group = groups.last()
        val key = "${group.path}#${group.slot++}"
        touched.add(key)
        lastSlot = key
        return key
    }

    fun G(): Any? {
        val key = nextSlot()
        return if (host.slots.containsKey(key)) host.slots[key] else l_2.a
    }

    fun a0(value: Any?) {
        val key = lastSlot ?: nextSlot()
        val old = host.slots.put(key, value)
        if (old !== value) (old as? Forgettable)?.onForgotten()
    }

    private fun changedBy(value: Any?, same: (Any?, Any?) -> Boolean): Boolean {
        val key = nextSlot()
        val present = host.slots.containsKey(key)
        val old = host.slots[key]
        if (present && same(old, value)) return false
        host.slots[key] = value
        return true
    }

    fun h(v: Any?): Boolean = changedBy(v) { a, b -> a === b }
    fun f(v: Any?): Boolean = changedBy(v) { a, b -> a == b }
    fun d(v: Int): Boolean = changedBy(v) { a, b -> a == b }
    fun e(v: Long): Boolean = changedBy(v) { a, b -> a == b }
    fun g(v: Boolean): Boolean = changedBy(v) { a, b -> a == b }
    fun c(v: Float): Boolean = changedBy(v) { a, b -> a == b }

    // runtime.Composer names
    fun startReplaceGroup(key: Int) = startGroup(key)
    fun changed(v: Any?): Boolean = f(v)
    fun rememberedValue(): Any? = G()
    fun updateRememberedValue(v: Any?) = a0(v)
    fun endGroup(isNode: Boolean) = p(isNode)

    // ---- composition locals
    fun m(): k1_2 = k1_2
    val P: Int get() = groups.last().path.hashCode()

    /** CompositionLocal read: a provided value, else the local's default for this host. */
    fun k(local: Any?): Any? {
        if (overrides.containsKey(local)) return overrides[local]
        return (local as LocalKey).default(this)
    }

    fun <T> providing(local: Any, value: Any?, body: () -> T): T {
        val had = overrides.containsKey(local)
        val old = overrides[local]
        overrides[local] = value
        try {
            return body()
        } finally {
            if (had) overrides[local] = old else overrides.remove(local)
        }
    }

    // ---- nodes
    /** Compose always inserts here: each pass builds fresh views. */
    val O: Boolean get() = true

    fun U() = startGroup(-1)

    fun l(factory: v1.n_2) {
        val node = factory.create(context)
        currentNode.addView(node)
        nodes.add(node)
    }

    fun d0() {
        l(v1.i_2.b)
    }

    /** Adds a leaf view to the current node. */
    fun <V : View> emit(view: V): V {
        currentNode.addView(view)
        return view
    }

    /** Adds a container view and composes [content] inside it. */
    fun <V : ViewGroup> emitGroup(view: V, content: () -> Unit): V {
        currentNode.addView(view)
        startGroup(-2)
        nodes.add(view)
        try {
            content()
        } finally {
            nodes.removeAt(nodes.size - 1)
            endGroup()
        }
        return view
    }
}

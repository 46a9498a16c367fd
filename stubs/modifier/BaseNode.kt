// Stand-in for Compose UI's Modifier.Node: the base of a modifier node, with the coroutine scope
// its work runs in.
package modifier

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

open class BaseNode {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** Modifier.Node.coroutineScope. */
    fun nodeScope(): CoroutineScope = scope

    open fun onReset() {}

    /**
     * Unlike Compose, detaching never cancels this scope.
     */
    open fun onDetach() {}
}

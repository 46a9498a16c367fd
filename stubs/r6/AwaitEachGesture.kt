// Stand-in for Compose foundation's awaitEachGesture under the shortened name the compiled code uses.
// It runs the compiled awaitEachGesture body the app carries (runWithContext: the block once per
// gesture, then a wait until every pointer is up) against the pointer-input scope.
package r6

import app.ui.permission.runWithContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object h {
    /** awaitEachGesture(block), called with its continuation: the result or COROUTINE_SUSPENDED. */
    @JvmStatic fun f(scope: p1.z_2, block: (Any?, Any?) -> Any?, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Unit = { (scope as app.pointer.z_2).runWithContext(block) }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}

// Suspend lambdas the shortener put in app.callscreen, each a compiled `suspend X.() -> ..` called as
// invoke(receiver, continuation): the awaitEachGesture loop (a2_2) and the merged pointer-input and
// effect blocks (b1_2, kind last).
package app.callscreen

import app.pointer.y_2
import app.ui.permission.dispatchFinalState
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * awaitEachGesture's loop, run in the pointer event scope: while the caller's [context] is active,
 * [block] handles one gesture, then every pointer is awaited up. A gesture cancelled while the caller
 * goes on still waits for the pointers to go up.
 */
class a2_2(private val context: CoroutineContext, private val block: ((Any?, Any?) -> Any?)?, completion: Any?) :
    Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Unit = { eachGesture(scope as y_2) }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    private suspend fun eachGesture(scope: y_2) {
        while (context.isActive) {
            try {
                suspendCoroutineUninterceptedOrReturn<Any?> { block!!.invoke(scope, it) }
                scope.dispatchFinalState()
            } catch (e: CancellationException) {
                if (context.isActive) scope.dispatchFinalState() else throw e
            }
        }
    }
}

/**
 * Kind 21: the LaunchedEffect that keeps [flag] true while the last interaction of [source] (a
 * u.i_2) is a press. Kind 18: the context menu's pointer-input block.
 */
class b1_2(private val source: Any?, private val flag: m0.z0_2<*>?, completion: Any?, private val kind: Int) :
    Function2<Any?, Any?, Any?> {
    constructor(state: s.k_2, completion: Any?, kind: Int) : this(state, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        if (kind != 21) {
            // The stand-in's pointer events carry no mouse buttons, so no secondary-button press
            // comes to open the menu: the block has nothing to wait for.
            return Unit
        }
        val interactions = (source as u.i_2?)?.a ?: return Unit
        val state = flag as m0.z0_2<Any?>
        val body: suspend () -> Unit = { interactions.collect { state.value = it is u.k_2 } }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}

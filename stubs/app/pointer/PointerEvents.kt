// Stand-in for Compose UI's pointer-input types under the readable names PointerInputNode uses:
// PointerEvent, PointerInputChange, PointerEventPass, and the handler coroutine (PointerAwaiter) that
// a pointer handler's awaitPointerEventScope block runs in. The shortened names p1.i_2, p1.r_2,
// p1.j_2 and app.pointer.y_2 are the same classes, so the members read under those names (a, c, d,
// e) are here too.
package app.pointer

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.CancellationException

/** One dispatch of pointer input: the state of every pointer. */
class PointerEvent(val changes: List<PointerInputChange>, internalEvent: Any?) {
    /** changes, under the shortened name. */
    val a: List<PointerInputChange> get() = changes
}

/** The event a node holds before any input arrived. */
val EmptyPointerEvent = PointerEvent(emptyList(), null)

/** The three passes each event goes through, in this order. */
enum class PointerEventPass { Initial, Main, Final }

/**
 * One pointer's state in an event and in the event before it. Positions are Offsets packed as
 * Compose packs them: x's Float bits in the high 32 bits, y's in the low 32 bits.
 */
class PointerInputChange(
    val id: Long,
    val uptime: Long,
    val position: Long,
    val pressed: Boolean,
    val pressure: Float,
    val previousUptime: Long,
    val previousPosition: Long,
    val previousPressed: Boolean,
    isInitiallyConsumed: Boolean,
    val type: Int,
    consumed: Long,
) {
    /** Whether a handler has already used this change. */
    var isConsumed: Boolean = isInitiallyConsumed
        private set

    fun consume() {
        isConsumed = true
    }

    /** pressed, under the shortened name. */
    val d: Boolean get() = pressed

    /** position, under the shortened name. */
    val c: Long get() = position
}

/**
 * True when the pointer went up in this change, whether or not a handler consumed it: an event whose
 * changes all pass has no pointer left down, so a node need not keep it for a synthetic release.
 */
fun changedToUpIgnoreConsumed(change: PointerInputChange): Boolean = !change.pressed && change.previousPressed

/**
 * The coroutine an awaitPointerEventScope block runs in. Its block is the receiver's code: each
 * awaitPointerEvent ([a]) parks the block until the node dispatches the next event in the awaited
 * pass, and the block's end completes the caller.
 */
class PointerAwaiter(val node: PointerInputNode, private val completion: CancellableContinuation<Any?>) :
    Continuation<Any?> {
    /** The pass the parked block waits for. */
    var pass: PointerEventPass = PointerEventPass.Main

    /** The parked block, resumed with the next event of [pass]. */
    var continuation: Continuation<PointerEvent>? = null

    /**
     * The block runs undispatched: each event is handed to it while the node dispatches that pass,
     * and the caller's context is read outside the block.
     */
    override val context: CoroutineContext get() = EmptyCoroutineContext

    /** The pointer-input scope of the node (its current event is e.r). */
    val e: z_2 get() = z_2.of(node)

    /** Parks the block until the node dispatches the next event in [pass]. */
    suspend fun awaitPointerEvent(pass: PointerEventPass = PointerEventPass.Main): PointerEvent =
        suspendCoroutineUninterceptedOrReturn { cont ->
            this.pass = pass
            continuation = cont
            COROUTINE_SUSPENDED
        }

    /** awaitPointerEvent(pass), under the shortened name. */
    suspend fun a(pass: PointerEventPass): Any? = awaitPointerEvent(pass)

    /** Ends a parked wait with [cause]. */
    fun cancel(cause: Throwable?) {
        val cont = continuation ?: return
        continuation = null
        cont.resumeWith(Result.failure(cause ?: CancellationException("Pointer input was cancelled")))
    }

    override fun resumeWith(result: Result<Any?>) {
        synchronized(node.pendingAwaiters) {
            node.pendingAwaiters.remove(this)
        }
        completion.resumeWith(result)
    }
}

/** AwaitPointerEventScope under its shortened name. */
typealias y_2 = PointerAwaiter

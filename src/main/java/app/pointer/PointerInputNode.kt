/*
 * Runs a suspending pointer handler for a UI node and feeds it pointer events. The first event
 * launches the handler coroutine. Each dispatch copies the awaiters registered by
 * awaitPointerEvent into an active list and resumes those waiting for the current pass. Reset,
 * detach and environment change cancel the handler, and the next event launches a new one. The
 * last unfinished event is kept so that a cancelled gesture can be closed with a synthetic
 * release.
 */
package app.pointer

import collection.MutableVector
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import modifier.BaseNode
import node.PointerInputTarget
import node.requireLayoutNode
import runtime.NodeCancellationException
import units.ScaleInfo
import kotlin.coroutines.startCoroutine

class PointerInputNode(
    var key: Any?,
    var value: Any?,
    var pointerHandler: suspend PointerInputNode.() -> Unit
) : BaseNode(), ScaleInfo, PointerInputTarget {
    /**
     * Null before the first event and after cancellation. A non-null value prevents a second
     * launch.
     */
    var pointerJob: Job? = null
    /**
     * Null once every pointer went up or a synthetic release was sent.
     */
    var pendingEvent: PointerEvent? = null
    /**
     * Holds the event from the most recent Initial pass, or the synthetic release.
     */
    var lastEvent: PointerEvent = EmptyPointerEvent

    override fun onPointerEvent(event: PointerEvent, pass: PointerEventPass, eventTime: Long) {
        this.eventTime = eventTime

        if (pass == PointerEventPass.Initial) {
            lastEvent = event
        }

        if (pointerJob == null) {
            val coScope = nodeScope()
            // UNDISPATCHED runs the handler at once up to its first suspension. This lets it
            // register an awaiter before resumeAwaiters below delivers this same event.
            pointerJob = coScope.launch(start = CoroutineStart.UNDISPATCHED) {
                pointerHandler(this@PointerInputNode)
            }
        }

        resumeAwaiters(event, pass)

        // The event stays pending unless every pointer went up in it, consumed or not
        pendingEvent = if (event.changes.all { changedToUpIgnoreConsumed(it) }) {
            null
        } else {
            event
        }
    }

    override fun onReset() {
        cancelPointerJob()
    }

    // If any pointer of the pending event is pressed, dispatches a synthetic release for all of them
    override fun onCancelPointerInput() {
        val event = pendingEvent
        if (event != null) {
            val changes = event.changes
            var containsPressed = false
            for (i in changes.indices) {
                if (changes[i].pressed) {
                    containsPressed = true
                    break
                }
            }

            // Each change is rewritten as released at the same position and uptime. Its old
            // pressed state becomes the previous state, and the consumed flags are reset to zero.
            if (containsPressed) {
                val up = event.changes.map { change ->
                    PointerInputChange(
                        id = change.id,
                        uptime = change.uptime,
                        position = change.position,
                        pressed = false,
                        pressure = change.pressure,
                        previousUptime = change.uptime,
                        previousPosition = change.position,
                        previousPressed = change.pressed,
                        isInitiallyConsumed = change.pressed,
                        type = change.type,
                        consumed = 0L
                    )
                }
                val upEvent = PointerEvent(up, null)
                lastEvent = upEvent
                // All three passes are sent in order, so awaiters on any pass see the release.
                resumeAwaiters(upEvent, PointerEventPass.Initial)
                resumeAwaiters(upEvent, PointerEventPass.Main)
                resumeAwaiters(upEvent, PointerEventPass.Final)

                pendingEvent = null
            }
        }
    }

    override fun density(): Float = requireLayoutNode(this).scaleInfo.density()

    override fun onDetach() {
        cancelPointerJob()
    }

    override fun fontScale(): Float = requireLayoutNode(this).scaleInfo.fontScale()

    override fun onEnvironmentChange() {
        cancelPointerJob()
    }

    fun cancelPointerJob() {
        val job = pointerJob
        if (job != null) {
            // Clearing the field after cancelling lets the next event launch a fresh handler.
            job.cancel(NodeCancellationException("Pointer input was reset", 1))
            pointerJob = null
        }
    }

    // Main pass resumes awaiters from last to first, the other passes from first to last
    fun resumeAwaiters(event: PointerEvent, passType: PointerEventPass) {
        // The copy is taken under the lock. Continuations resumed below may register new awaiters,
        // but those go into pendingAwaiters, not into the list being walked.
        synchronized(pendingAwaiters) {
            activeAwaiters.addAll(activeAwaiters.size, pendingAwaiters)
        }
        try {
            when (passType) {
                PointerEventPass.Initial, PointerEventPass.Final -> {
                    val size = activeAwaiters.size
                    if (size > 0) {
                        var i = 0
                        do {
                            val awaiter = activeAwaiters[i]
                            if (passType == awaiter.pass) {
                                val cont = awaiter.continuation
                                if (cont != null) {
                                    // The continuation is cleared before resuming, so an awaiter
                                    // is resumed at most once.
                                    awaiter.continuation = null
                                    cont.resumeWith(Result.success(event))
                                }
                            }
                        } while (++i < size)
                    }
                }
                PointerEventPass.Main -> {
                    // Walking backward gives Main to the last registered awaiter first. For
                    // example, awaiters A, B and C on Main are resumed as C, B, A.
                    var i = activeAwaiters.size - 1
                    if (i >= 0) {
                        do {
                            val awaiter = activeAwaiters[i]
                            if (passType == awaiter.pass) {
                                val cont = awaiter.continuation
                                if (cont != null) {
                                    awaiter.continuation = null
                                    cont.resumeWith(Result.success(event))
                                }
                            }
                        } while (--i >= 0)
                    }
                }
                else -> {}
            }
        } finally {
            // Cleared in finally, so an exception thrown by a resumed continuation leaves no stale
            // awaiters for the next dispatch.
            activeAwaiters.clear()
        }
    }

    var eventTime: Long = 0L

    // Awaiters registered by awaitPointerEvent; copied into activeAwaiters for each dispatch
    val pendingAwaiters = MutableVector<PointerAwaiter>(arrayOfNulls(16))
    val activeAwaiters = MutableVector<PointerAwaiter>(arrayOfNulls(16))

    suspend fun awaitPointerEvent(
        block: suspend PointerAwaiter.() -> Any?
    ): Any? {
        return suspendCancellableCoroutine { cont ->
            val awaiter = PointerAwaiter(this, cont)
            synchronized(pendingAwaiters) {
                pendingAwaiters.add(awaiter)
                // The block starts under the same lock that dispatch uses, with the awaiter as
                // both receiver and completion. It therefore runs until it suspends before any
                // dispatch can copy the awaiter.
                block.startCoroutine(awaiter, awaiter)
            }

            // Cancelling the outer wait passes the cause on to the awaiter.
            cont.invokeOnCancellation { cause ->
                awaiter.cancel(cause)
            }
        }
    }
}

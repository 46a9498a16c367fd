// Stand-in for Compose foundation's gesture detectors (androidx.compose.foundation.gestures) under the
// shortened names the compiled code uses: the drag-gesture block of detectDragGestures (x_2) with its
// default callbacks (v_2, e_2, w_2), detectTapGestures (r1_2.d), and the scrollable and
// bring-into-view types the merged coroutine casts to. The detectors run on the pointer events of an
// app.pointer.PointerAwaiter (the AwaitPointerEventScope).
package t

import app.pointer.PointerAwaiter
import app.pointer.PointerEvent
import app.pointer.PointerEventPass
import app.pointer.PointerInputChange
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

/** Offsets packed as Compose packs them: x's Float bits high, y's low. */
internal object Offsets {
    fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    fun x(offset: Long): Float = Float.fromBits((offset ushr 32).toInt())
    fun y(offset: Long): Float = Float.fromBits(offset.toInt())
}

/** Runs [body] as a compiled suspend block called with (receiver, continuation). */
@Suppress("UNCHECKED_CAST")
internal fun startGesture(receiver: Any?, continuation: Any?, body: suspend (PointerAwaiter) -> Unit): Any? {
    val block: suspend () -> Unit = { body(receiver as PointerAwaiter) }
    return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}

internal suspend fun PointerAwaiter.event(pass: PointerEventPass = PointerEventPass.Main): PointerEvent =
    awaitPointerEvent(pass)

private fun PointerInputChange.changedToUp(): Boolean = !pressed && previousPressed

private fun PointerEvent.isPointerUp(id: Long): Boolean = changes.firstOrNull { it.id == id }?.pressed != true

/** awaitFirstDown(requireUnconsumed = false, pass). */
internal suspend fun PointerAwaiter.awaitFirstDown(pass: PointerEventPass): PointerInputChange {
    var event: PointerEvent
    do {
        event = event(pass)
    } while (!event.changes.all { it.pressed && !it.previousPressed })
    return event.changes[0]
}

/** waitForUpOrCancellation: the up change, or null when another handler consumed the gesture. */
internal suspend fun PointerAwaiter.waitForUpOrCancellation(): PointerInputChange? {
    while (true) {
        val event = event()
        if (event.changes.all { it.changedToUp() && !it.isConsumed }) return event.changes[0]
        // Only consumption cancels here. Compose's version also gives null once the pointer leaves
        // the node's bounds.
        if (event.changes.any { it.isConsumed }) return null
        val late = event(PointerEventPass.Final)
        if (late.changes.any { it.isConsumed }) return null
    }
}

/**
 * awaitTouchSlopOrCancellation: follows the pointer until it has moved [slop] pixels, then calls
 * [onSlop] with the change and the movement past the slop. Null when the pointer went up or another
 * handler consumed it first.
 */
private suspend fun PointerAwaiter.awaitTouchSlop(
    pointerId: Long, slop: Float, onSlop: (PointerInputChange, Long) -> Unit,
): PointerInputChange? {
    if (e.r.isPointerUp(pointerId)) return null
    var pointer = pointerId
    var totalX = 0f
    var totalY = 0f
    while (true) {
        val event = event()
        val drag = event.changes.firstOrNull { it.id == pointer } ?: return null
        if (drag.isConsumed) return null
        if (drag.changedToUp()) {
            pointer = (event.changes.firstOrNull { it.pressed } ?: return null).id
        } else {
            totalX += Offsets.x(drag.position) - Offsets.x(drag.previousPosition)
            totalY += Offsets.y(drag.position) - Offsets.y(drag.previousPosition)
            val distance = Math.hypot(totalX.toDouble(), totalY.toDouble()).toFloat()
            if (distance < slop) {
                event(PointerEventPass.Final)
                if (drag.isConsumed) return null
            } else {
                val past = (distance - slop) / distance
                onSlop(drag, Offsets.pack(totalX * past, totalY * past))
                if (drag.isConsumed) return drag
                totalX = 0f
                totalY = 0f
            }
        }
    }
}

/** drag(pointerId, onDrag): the up change at the end, or null when the drag was cancelled. */
private suspend fun PointerAwaiter.drag(pointerId: Long, onDrag: (PointerInputChange) -> Unit): PointerInputChange? {
    if (e.r.isPointerUp(pointerId)) return null
    var pointer = pointerId
    while (true) {
        val change = awaitDragOrUp(pointer) ?: return null
        if (change.isConsumed) return null
        if (change.changedToUp()) return change
        onDrag(change)
        pointer = change.id
    }
}

private suspend fun PointerAwaiter.awaitDragOrUp(pointerId: Long): PointerInputChange? {
    var pointer = pointerId
    while (true) {
        val event = event()
        val change = event.changes.firstOrNull { it.id == pointer } ?: return null
        if (change.changedToUp()) {
            pointer = (event.changes.firstOrNull { it.pressed } ?: return change).id
        } else if (change.position != change.previousPosition) {
            return change
        }
    }
}

/**
 * detectDragGestures' block for one gesture (run by awaitEachGesture): waits for a down and for the
 * touch slop, then reports the drag start, every movement (the first one carrying the movement past
 * the slop, which is also kept in [overSlop]), and the end; a drag another handler took over ends
 * with [onDragCancel].
 */
class x_2(
    private val shouldAwaitTouchSlop: Function0<Any?>,
    private val overSlop: Ref.LongRef,
    orientation: Any?,
    private val onDragStart: Function3<Any?, Any?, Any?, Any?>,
    private val onDrag: Function2<Any?, Any?, Any?>,
    private val onDragCancel: Function0<Any?>,
    private val onDragEnd: Function1<Any?, Any?>,
    completion: Continuation<Any?>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = startGesture(scope, continuation) { run(it) }

    /**
     * The orientation argument is never read, so slop and drag deltas always use both axes.
     * Compose's block locks to the given orientation when one is set.
     */
    private suspend fun run(scope: PointerAwaiter) {
        val initialDown = scope.awaitFirstDown(PointerEventPass.Initial)
        val awaitSlop = shouldAwaitTouchSlop.invoke() as Boolean
        if (!awaitSlop) initialDown.consume()
        val down = scope.awaitFirstDown(PointerEventPass.Main)
        overSlop.element = 0L
        var drag: PointerInputChange?
        if (awaitSlop) {
            do {
                drag = scope.awaitTouchSlop(down.id, scope.e.touchSlop) { change, over ->
                    change.consume()
                    overSlop.element = over
                }
            } while (drag != null && !drag.isConsumed)
        } else {
            drag = initialDown
        }
        if (drag == null) return
        onDragStart.invoke(down, drag, e1.c_2(overSlop.element))
        onDrag.invoke(drag, e1.c_2(overSlop.element))
        val up = scope.drag(drag.id) { change ->
            onDrag.invoke(change, e1.c_2(Offsets.pack(
                Offsets.x(change.position) - Offsets.x(change.previousPosition),
                Offsets.y(change.position) - Offsets.y(change.previousPosition)
            )))
            change.consume()
        }
        if (up == null) onDragCancel.invoke() else onDragEnd.invoke(up)
    }
}

/** detectDragGestures' defaults: g is shouldAwaitTouchSlop (true), f is onDragCancel (nothing). */
class v_2 private constructor(private val result: Any?) : Function0<Any?> {
    override fun invoke(): Any? = result

    companion object {
        @JvmField val f = v_2(Unit)
        @JvmField val g = v_2(true)
    }
}

/** detectDragGestures' default onDragStart: nothing to do with the start offset. */
class e_2 private constructor() : Function1<Any?, Any?> {
    override fun invoke(offset: Any?): Any? = Unit

    companion object {
        @JvmField val g = e_2()
    }
}

/** Kind 0: onDragStart(down, slopTriggerChange, overSlop) passing on the position the drag started at. */
class w_2(kind: Int, private val onDragStart: Function1<Any?, Any?>) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(down: Any?, slopTriggerChange: Any?, overSlop: Any?): Any? =
        onDragStart.invoke(e1.c_2((slopTriggerChange as PointerInputChange).position))
}

object z_2 {
    /** Offset.Zero. */
    @JvmField val a_3: Long = 0L
}

/** detectTapGestures(onTap): each press released without being taken over reports its position. */
object r1_2 {
    @JvmStatic fun d(scope: p1.z_2, onTap: Function1<Any?, Any?>, continuation: Continuation<Any?>): Any? =
        r6.h.f(scope, TapGesture(onTap), continuation)

    private class TapGesture(private val onTap: Function1<Any?, Any?>) : Function2<Any?, Any?, Any?> {
        override fun invoke(scope: Any?, continuation: Any?): Any? = startGesture(scope, continuation) {
            // A down that another handler already consumed still starts a tap here. Compose's
            // detectTapGestures waits for an unconsumed down.
            it.awaitFirstDown(PointerEventPass.Main).consume()
            val up = it.waitForUpOrCancellation()
            if (up != null) {
                up.consume()
                onTap.invoke(e1.c_2(up.position))
            }
        }
    }
}

/** DefaultFlingBehavior over a decay animation. */
class k_2(decay: q.v_2)

/** A bring-into-view request: [a] gives its bounds, [b] resumes the caller when it is done. */
class h(@JvmField val a: Function0<Any?>, @JvmField val b: CancellableContinuation<Any?>)

/** ScrollScope. */
interface o0_2

/** DragScope. */
interface d1_2

/** PressGestureScope. */
interface n0_2

/** The forEachDelta block: a compiled suspend function of its per-delta callback. */
typealias f0 = Function2<Any?, Any?, Any?>

/** DefaultScrollableState: [b] its scroll scope, [c] its mutex, [d] its isScrolling flag. */
class m_2(@JvmField val b: o0_2) {
    @JvmField val c = Mutex()
    @JvmField val d = Scrolling()

    class Scrolling {
        @Volatile var value: Boolean = false
            private set

        fun setValue(scrolling: Boolean) {
            value = scrolling
        }
    }
}

/** The scrollable's drag state: [h] the scroll scope of the running drag, [i] its drag scope. */
class f1_2(@JvmField val i: d1_2) {
    @JvmField var h: o0_2? = null
}

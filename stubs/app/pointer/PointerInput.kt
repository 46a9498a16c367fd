// Stand-in for Compose UI's Modifier.pointerInput (v_2.a) and its pointer-input scope (z_2) under
// the shortened names the compiled code uses. Set on a view, the modifier gives the view a
// PointerInputNode and feeds it the view's touches: each MotionEvent becomes one PointerEvent sent
// through the Initial, Main and Final passes, and a cancelled touch stream becomes the node's
// synthetic release. Positions are screen positions, so a window that follows a drag does not
// change the drag's deltas.
package app.pointer

import android.content.res.Resources
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import java.util.WeakHashMap
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** PointerInputScope: what a pointerInput block runs against. */
class z_2 private constructor(private val node: PointerInputNode) : p1.z_2 {
    /** The distance in pixels a pointer moves before it counts as a drag. */
    internal var touchSlop: Float = 8f * Resources.getSystem().displayMetrics.density

    /** The node's current event. */
    val r: PointerEvent get() = node.lastEvent

    /** awaitPointerEventScope: runs [block], a compiled `suspend PointerAwaiter.() -> Any?`. */
    @Suppress("UNCHECKED_CAST")
    suspend fun z0(block: (Any?, Any?) -> Any?): Any? = node.awaitPointerEvent(block as suspend PointerAwaiter.() -> Any?)

    internal companion object {
        private val scopes = WeakHashMap<PointerInputNode, z_2>()

        fun of(node: PointerInputNode): z_2 = synchronized(scopes) { scopes.getOrPut(node) { z_2(node) } }
    }
}

object v_2 {
    /** Modifier.pointerInput(key, block): [block] is a compiled `suspend p1.z_2.() -> Unit`. */
    @JvmStatic fun a(modifier: y0.o_2, key: Any?, block: (Any?, Any?) -> Any?): y0.o_2 = modifier.k(PointerInputElement(key, block))
}

private class PointerInputElement(private val key: Any?, private val block: (Any?, Any?) -> Any?) : y0.o_2() {
    override fun applyToView(view: View) {
        val node = PointerInputNode(key, null) {
            val scope = z_2.of(this)
            suspendCoroutineUninterceptedOrReturn<Any?> { cont -> block.invoke(scope, cont) }
        }
        z_2.of(node).touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop.toFloat()
        view.setOnTouchListener(TouchInput(node))
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                node.onDetach()
            }
        })
    }
}

/** Turns a view's MotionEvents into the node's pointer events. */
private class TouchInput(private val node: PointerInputNode) : View.OnTouchListener {
    private val previous = HashMap<Long, PointerInputChange>()

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_CANCEL) {
            previous.clear()
            node.onCancelPointerInput()
            return true
        }
        val action = event.actionMasked
        val upIndex = if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
        val changes = ArrayList<PointerInputChange>(event.pointerCount)
        for (i in 0 until event.pointerCount) {
            val id = event.getPointerId(i).toLong()
            val before = previous[id]
            val position = t.Offsets.pack(event.getRawX(i), event.getRawY(i))
            val pressed = i != upIndex
            val change = PointerInputChange(
                id = id,
                uptime = event.eventTime,
                position = position,
                pressed = pressed,
                pressure = event.getPressure(i),
                previousUptime = before?.uptime ?: event.eventTime,
                previousPosition = before?.position ?: position,
                previousPressed = before?.pressed ?: false,
                isInitiallyConsumed = false,
                type = 1,
                consumed = 0L
            )
            changes.add(change)
            if (pressed) previous[id] = change else previous.remove(id)
        }
        val pointerEvent = PointerEvent(changes, null)
        node.onPointerEvent(pointerEvent, PointerEventPass.Initial, event.eventTime)
        node.onPointerEvent(pointerEvent, PointerEventPass.Main, event.eventTime)
        node.onPointerEvent(pointerEvent, PointerEventPass.Final, event.eventTime)
        return true
    }
}

// Stand-in for Compose UI's PointerInputModifierNode and DelegatableNode.requireLayoutNode().
package node

import android.content.res.Resources
import app.pointer.PointerEvent
import app.pointer.PointerEventPass

interface PointerInputTarget {
    fun onPointerEvent(event: PointerEvent, pass: PointerEventPass, eventTime: Long)

    fun onCancelPointerInput()

    fun onEnvironmentChange()
}

/** The layout node a modifier node sits on: here only its density, taken from the display. */
class LayoutNodeInfo(val scaleInfo: units.ScaleInfo)

/**
 * Ignores node; reads the system display density instead.
 */
fun requireLayoutNode(node: modifier.BaseNode): LayoutNodeInfo = LayoutNodeInfo(object : units.ScaleInfo {
    override fun density(): Float = Resources.getSystem().displayMetrics.density

    override fun fontScale(): Float = Resources.getSystem().configuration.fontScale
})

// Stand-in for Compose's PathBuilder under its shortened name: it records path nodes into [a].
package j4

import android.graphics.Path
import k1.Pen
import k1.PathNode

class q0_2(kind: Int) {
    @JvmField val a: MutableList<PathNode> = ArrayList()

    /**
     * Each command is kept as a closure that draws straight onto an Android Path and moves the
     * pen, unlike Compose, whose builder stores PathNode data objects such as MoveTo or LineTo.
     */
    private fun add(block: (Path, Pen) -> Unit) {
        a.add(object : PathNode() {
            override fun addTo(path: Path, pen: Pen) = block(path, pen)
        })
    }

    /** moveTo. */
    fun i(x: Float, y: Float) = add { path, pen ->
        path.moveTo(x, y); pen.moveTo(x, y); pen.startX = x; pen.startY = y
    }

    /** lineTo. */
    fun g(x: Float, y: Float) = add { path, pen -> path.lineTo(x, y); pen.moveTo(x, y) }

    /** lineToRelative. */
    fun h(dx: Float, dy: Float) = add { path, pen -> path.lineTo(pen.x + dx, pen.y + dy); pen.moveTo(pen.x + dx, pen.y + dy) }

    /** horizontalLineToRelative. */
    fun f(dx: Float) = h(dx, 0f)

    /** verticalLineToRelative. */
    fun l(dy: Float) = h(0f, dy)

    /** curveTo. */
    fun c(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = add { path, pen ->
        pen.cubic(path, x1, y1, x2, y2, x3, y3)
    }

    /** curveToRelative. */
    fun d(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) = add { path, pen ->
        pen.cubic(path, pen.x + dx1, pen.y + dy1, pen.x + dx2, pen.y + dy2, pen.x + dx3, pen.y + dy3)
    }

    /** reflectiveCurveToRelative. */
    fun j(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = add { path, pen ->
        pen.cubic(path, 2 * pen.x - pen.controlX, 2 * pen.y - pen.controlY, pen.x + dx1, pen.y + dy1, pen.x + dx2, pen.y + dy2)
    }

    /** close. */
    fun b() = add { path, pen -> path.close(); pen.moveTo(pen.startX, pen.startY) }
}

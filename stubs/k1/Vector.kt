// Stand-in for Compose's ImageVector, its Builder and path nodes under the shortened names the
// compiled code uses. An ImageVector here draws itself as an Android Drawable (24 x 24 viewport); one
// built with no path of its own shows its placeholder image instead (res/drawable-nodpi/icon_<name>.png).
package k1

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** A path command; [addTo] appends it to an Android path. */
abstract class PathNode {
    abstract fun addTo(path: Path, pen: Pen)
}

/** Where the path pen is: current point, subpath start and the last curve control point. */
class Pen {
    var x = 0f
    var y = 0f
    var startX = 0f
    var startY = 0f
    var controlX = 0f
    var controlY = 0f

    fun moveTo(nx: Float, ny: Float) {
        x = nx; y = ny; controlX = nx; controlY = ny
    }

    /** A cubic to ([x3], [y3]) with the second control point ([x2], [y2]). */
    fun cubic(path: Path, x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        path.cubicTo(x1, y1, x2, y2, x3, y3)
        x = x3; y = y3; controlX = x2; controlY = y2
    }
}

/** ReflectiveCurveTo written with three values: second control point and end y; it ends at the subpath's start x. */
class m_2(val x1: Float, val y1: Float, val y2: Float) : PathNode() {
    override fun addTo(path: Path, pen: Pen) =
        pen.cubic(path, 2 * pen.x - pen.controlX, 2 * pen.y - pen.controlY, x1, y1, pen.startX, y2)
}

/** The default path fill type (NonZero). */
object z_2 {
    @JvmField val a: Int = 0
}

/** ImageVector. */
class e_2 internal constructor(val name: String, internal val paths: List<Pair<List<PathNode>, Long>>) {
    /** The icon as a drawable, tinted with [tint] (ARGB) when given; a placeholder image keeps its own colour. */
    fun drawable(context: Context, tint: Int?): Drawable = object : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        private val placeholder = if (paths.isNotEmpty()) null else BitmapFactory.decodeResource(
            context.resources,
            context.resources.getIdentifier("icon_" + name.replace(Regex("([a-z])([A-Z])"), "$1_$2").replace('.', '_').lowercase(), "drawable", context.packageName)
        )

        override fun draw(canvas: Canvas) {
            val b = bounds
            if (placeholder != null) return canvas.drawBitmap(placeholder, null, b, paint)
            canvas.save()
            canvas.translate(b.left.toFloat(), b.top.toFloat())
            // Always scales from a 24 x 24 viewport, where a real ImageVector scales from its own
            // viewport size.
            canvas.scale(b.width() / 24f, b.height() / 24f)
            for ((nodes, fill) in paths) {
                val path = Path()
                val pen = Pen()
                for (node in nodes) node.addTo(path, pen)
                // Compose keeps an sRGB colour's ARGB in the top 32 bits of its Long, so the shift
                // gives the paint colour.
                paint.color = tint ?: (fill ushr 32).toInt()
                canvas.drawPath(path, paint)
            }
            canvas.restore()
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}

/** ImageVector.Builder. */
class d_2(private val name: String, autoMirror: Boolean) {
    private val paths = ArrayList<Pair<List<PathNode>, Long>>()

    /** build. */
    fun b(): e_2 = e_2(name, paths.toList())

    companion object {
        /** addPath(nodes, fill). */
        @JvmStatic fun a(builder: d_2, nodes: List<PathNode>, fill: f1.n0_2) {
            builder.paths.add(nodes.toList() to fill.a)
        }
    }
}

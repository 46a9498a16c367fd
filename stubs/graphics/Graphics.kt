// Stand-in for Compose UI graphics types (Shape, Outline, Outline.Generic, Path, Brush, ShaderBrush,
// Color.Unspecified) under the readable names the code uses.
package graphics

/** Shape: makes the outline of a shape for a size (packed width/height). */
interface OutlineShape {
    fun request(size: Long, layoutDirection: dimension.LayoutDir, density: dimension.ScreenDensity): ShapeOutline
}

/** Outline. */
abstract class ShapeOutline

/** Outline.Generic: an outline given by a path. */
class GenericOutline(val path: DrawPath) : ShapeOutline()

/** Path. */
abstract class DrawPath

/** The Android-backed Path. */
class PathData : DrawPath()

object ColorValue {
    /** Color.Unspecified as a packed colour. */
    const val Unspecified: Long = 16L
}

/** Brush. */
abstract class Fill

/** ShaderBrush. */
abstract class ShaderFill : Fill()

typealias PaintBrush = Fill

/*
 * A shader-backed Brush that reports an unspecified color and hands back its shader as the fill.
 */
package app.brush

import graphics.ColorValue
import graphics.Fill
import graphics.ShaderFill

data class BrushStyle(
    val value: ShaderFill,
    override val alpha: Float,
) : Brush {
    override fun color(): Long = ColorValue.Unspecified

    override fun fill(): Fill? = value
}

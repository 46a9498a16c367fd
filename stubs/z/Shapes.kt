// Stand-in for Compose's RoundedCornerShape factory under its shortened name.
package z

/** A shape with rounded corners of [radiusDp]. */
class RoundedCornerShape(val radiusDp: Float)

object e_2 {
    /** RoundedCornerShape(radius.dp). */
    @JvmStatic fun a(radiusDp: Number): RoundedCornerShape = RoundedCornerShape(radiusDp.toFloat())
}

// Stand-in for Compose's Color helpers under the shortened names the compiled code uses. A colour is
// a Long packed as Compose packs sRGB colours: the ARGB value in the high 32 bits.
package f1

/** Color(0xAARRGGBB). */
object h0 {
    @JvmStatic fun d(argb: Long): Long = argb shl 32
}

/** SolidColor: the fill of a vector path. */
class n0_2(@JvmField val a: Long)

/** Color's companion: the named colours and copy(alpha). */
object s_2 {
    @JvmField val b: Long = h0.d(0xFF000000L)
    @JvmField val c: Long = h0.d(0xFF444444L)
    @JvmField val d: Long = h0.d(0xFF888888L)
    @JvmField val e: Long = h0.d(0xFFCCCCCCL)

    /** copy(alpha = alpha). */
    @JvmStatic fun b(color: Long, alpha: Float): Long {
        val rgb = (color ushr 32) and 0xFFFFFFL
        val a = Math.round(alpha.coerceIn(0f, 1f) * 255).toLong()
        return h0.d((a shl 24) or rgb)
    }
}

// Stand-in for Compose UI's Size(width, height) packing (width in the high 32 bits as float bits).
package measure

object SizePacking {
    @JvmStatic fun pack(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
}

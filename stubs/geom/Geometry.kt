// Stand-in for Compose UI geometry on packed values: Size (width in the high 32 bits as float bits,
// height in the low) and Offset (x high, y low).
package geom

object SizeMath {
    @JvmStatic fun width(size: Long): Float = Float.fromBits((size shr 32).toInt())

    @JvmStatic fun height(size: Long): Float = Float.fromBits(size.toInt())
}

object OffsetMath {
    @JvmStatic fun x(offset: Long): Float = Float.fromBits((offset shr 32).toInt())

    @JvmStatic fun y(offset: Long): Float = Float.fromBits(offset.toInt())
}

// Stand-in for Compose UI's Rect and boxed Offset under their shortened names.
package e1

/** Rect. */
data class d_2(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    /** intersect(other). */
    fun d(other: d_2): d_2 = d_2(
        Math.max(left, other.left), Math.max(top, other.top), Math.min(right, other.right), Math.min(bottom, other.bottom)
    )
}

/** Offset, boxed: x and y packed as two Floats. */
data class c_2(val packed: Long)

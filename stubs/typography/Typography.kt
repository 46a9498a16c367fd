// Stand-in for Compose text's TextStyle and the TextRange helpers on a packed range (start in the
// high 32 bits, end in the low).
package typography

class TextAppearance

object TextRanges {
    /** TextRange.collapsed. */
    @JvmStatic fun isCollapsed(range: Long): Boolean = (range shr 32).toInt() == range.toInt()
}

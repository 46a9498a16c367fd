// Stand-in for kotlin.ranges IntProgression (b_2), IntRange (d_2) and ClosedFloatingPointRange<Float>
// (a_2) under the shortened names the compiled code uses: first, last and step are the fields a, b
// and c.
package u7

/** IntProgression(first, endInclusive, step): [b] is the last element the progression reaches. */
open class b_2(start: Int, endInclusive: Int, step: Int) {
    @JvmField val a: Int = start
    @JvmField val b: Int = lastElement(start, endInclusive, step)
    @JvmField val c: Int = step

    private companion object {
        fun mod(a: Int, b: Int): Int {
            val m = a % b
            return if (m >= 0) m else m + b
        }

        fun lastElement(start: Int, end: Int, step: Int): Int = when {
            step > 0 -> if (start >= end) end else end - mod(mod(end, step) - mod(start, step), step)
            step < 0 -> if (start <= end) end else end + mod(mod(start, -step) - mod(end, -step), -step)
            else -> throw IllegalArgumentException("Step is zero.")
        }
    }
}

/** IntRange: a progression of step 1, written "first..last". */
class d_2(start: Int, endInclusive: Int, step: Int) : b_2(start, endInclusive, step) {
    override fun toString(): String = "$a..$b"

    companion object {
        /** The empty range. */
        @JvmField val d = d_2(1, 0, 1)
    }
}

/** A closed range of Floats from [a] to [b]. */
class a_2(@JvmField val a: Float, @JvmField val b: Float) {
    override fun toString(): String = "$a..$b"

    companion object {
        /** The range's order test: a is at or below b. */
        @JvmStatic fun a(a: Float, b: Float): Boolean = a <= b
    }
}

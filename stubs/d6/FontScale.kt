// Stand-in for Android's FontScaleConverter table lookup (FontScaleConverterImpl) under the shortened
// name the compiled code uses.
package d6

object e_2 {
    /**
     * lookupAndInterpolate(value, from, to): where [value] sits in the ascending table [from], read
     * off [to]. Between entries it interpolates linearly, below the first entry from (0, 0), past the
     * last entry it scales by the last pair's ratio; the value's sign is kept.
     */
    @JvmStatic fun a(value: Float, from: FloatArray, to: FloatArray): Float {
        val magnitude = Math.abs(value)
        val sign = Math.signum(value)
        val index = java.util.Arrays.binarySearch(from, magnitude)
        if (index >= 0) return sign * to[index]
        val lower = -(index + 1) - 1
        val startFrom: Float
        val endFrom: Float
        val startTo: Float
        val endTo: Float
        if (lower >= from.size - 1) {
            val lastFrom = from[from.size - 1]
            val lastTo = to[from.size - 1]
            if (lastFrom == 0f) return 0f
            return value * (lastTo / lastFrom)
        } else if (lower == -1) {
            startFrom = 0f
            startTo = 0f
            endFrom = from[0]
            endTo = to[0]
        } else {
            startFrom = from[lower]
            endFrom = from[lower + 1]
            startTo = to[lower]
            endTo = to[lower + 1]
        }
        val fraction = ((magnitude - startFrom) / (endFrom - startFrom)).coerceIn(0f, 1f)
        return sign * (startTo + (endTo - startTo) * fraction)
    }
}

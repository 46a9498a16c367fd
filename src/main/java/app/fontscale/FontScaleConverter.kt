/*
 * Converts font sizes between sp and dp using two paired tables given at construction. Both
 * directions go through the same private helper, with the roles of the two tables swapped.
 * Equality, hashing and the text form all compare or print the array contents.
 */
package app.fontscale

import d6.e_2

class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : android.content.res.FontScaleConverter {

    private fun lerp(value: Float, fromArray: FloatArray, toArray: FloatArray): Float {
        return e_2.a(value, fromArray, toArray)
    }

    /**
     * Maps in the reverse direction to convertSpToDp(): the value is placed among toDpValues and the
     * result is read from fromSpValues.
     */
    override fun convertDpToSp(value: Float): Float = lerp(value, toDpValues, fromSpValues)

    override fun convertSpToDp(value: Float): Float = lerp(value, fromSpValues, toDpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is FontScaleConverter) return false
        // Comparing contents makes two converters built from separate arrays with equal values
        // equal. hashCode uses the same contents, so the two methods stay consistent.
        return fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        return 31 * fromSpValues.contentHashCode() + toDpValues.contentHashCode()
    }

    override fun toString(): String {
        val spArr = fromSpValues.contentToString()
        val dpArr = toDpValues.contentToString()
        return "FontScaleConverter{fromSpValues=$spArr, toDpValues=$dpArr}"
    }

    init {
        // This runs at construction, so tables of different lengths or an empty table throw
        // IllegalArgumentException before any conversion can happen.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }
}

// Stand-in for Android's FontScaleConverter interface under the shortened name the compiled code uses.
package app.fontscale

interface a_2 {
    /** dp to sp. */
    fun a(value: Float): Float

    /** sp to dp. */
    fun b(value: Float): Float
}

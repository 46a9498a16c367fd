// Stand-in for Compose UI's Density and LayoutDirection under their shortened names.
package q2

/** Density: [b] is the density (pixels per dp). */
data class b_2(private val density: Float) {
    fun b(): Float = density
}

/** LayoutDirection. */
enum class k_2 { Ltr, Rtl }

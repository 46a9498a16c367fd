// Stand-in for Compose UI's Density as the pointer-input node exposes it (function style).
package units

interface ScaleInfo {
    fun density(): Float

    fun fontScale(): Float
}

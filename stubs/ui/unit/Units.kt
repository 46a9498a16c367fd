// Stand-in for Compose UI's Density, Dp, TextUnit, TextUnitType and Float.sp.
package ui.unit

interface Density {
    val density: Float
    val fontScale: Float

    fun toPx(sp: TextUnit): Float

    fun toSp(dp: Dp): TextUnit
}

enum class TextUnitType { Unspecified, Sp, Em }

data class TextUnit(val value: Float, val type: TextUnitType)

data class Dp(val value: Float)

val Float.sp: TextUnit get() = TextUnit(this, TextUnitType.Sp)

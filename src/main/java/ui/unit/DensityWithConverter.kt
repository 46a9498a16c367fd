/*
 * A Density that sends sp through a font-scale converter: toPx converts sp to dp and then scales
 * by density, and toSp converts dp back to sp.
 */
package ui.unit

import app.fontscale.FontScaleConverter

data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: FontScaleConverter
) : Density {
    override fun toPx(sp: TextUnit): Float {
        check(sp.type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        return converter.convertSpToDp(sp.value) * density
    }

    override fun toSp(dp: Dp) = (converter.convertDpToSp(dp.value)).sp
}

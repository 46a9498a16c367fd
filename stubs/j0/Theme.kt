// Stand-in for Material3's theme values under the shortened names the compiled code uses: the colour
// scheme, shapes and typography locals (Material3's light baseline), and the content colour local
// that texts and icons inherit.
package j0

/** ColorScheme: primary, surface, onSurface. */
class r_2(@JvmField val a: Long, @JvmField val p_3: Long, @JvmField val q: Long)

/** LocalColorScheme. */
object t_2 {
    @JvmField val a = m0.LocalKey { r_2(f1.h0.d(0xFF6750A4L), f1.h0.d(0xFFFEF7FFL), f1.h0.d(0xFF1D1B20L)) }
}

/** Shapes: medium. */
class z1_2(@JvmField val c: z.RoundedCornerShape)

/** LocalShapes. */
object a2_2 {
    @JvmField val a = m0.LocalKey { z1_2(z.RoundedCornerShape(12f)) }
}

/** A text style: font size (TextUnit) and weight. */
class TextStyle(val fontSize: Long, val fontWeight: j2.k_2?)

/** Typography: titleMedium. */
class m2_2(@JvmField val h: TextStyle)

/** LocalTypography. */
object n2_2 {
    @JvmField val a = m0.LocalKey { m2_2(TextStyle(d5.a_2.F(16), j2.k_2.d)) }
}

/** LocalContentColor: the colour texts and icons take when none is given. */
internal val LocalContentColor = m0.LocalKey { (it.k(t_2.a) as r_2).q }

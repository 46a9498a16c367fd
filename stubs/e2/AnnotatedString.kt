// Stand-in for Compose's SpanStyle and AnnotatedString under their shortened names.
package e2

/** SpanStyle: only colour (bit 0) and text decoration (bit 12) are given by the app. */
class c0_2(
    val color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
    fontFeatureSettings: Any?, letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?,
    localeList: Any?, background: Long, val textDecoration: p2.j_2?, shadow: Any?, mask: Int,
)

/** AnnotatedString.Range(start, end, item). */
class d_2(val start: Int, val end: Int, val item: c0_2)

/** AnnotatedString(text, spanStyles, paragraphStyles). */
class f_2(val text: String, val spanStyles: List<d_2>, val paragraphStyles: List<Any?>) {
    override fun toString() = text
}

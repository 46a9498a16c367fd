// Stand-in for kotlin.text's StringsKt under the shortened name the compiled code uses.
package x7

object e_2 {
    /** contains(other, ignoreCase). */
    @JvmStatic fun y(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(other, ignoreCase)
}

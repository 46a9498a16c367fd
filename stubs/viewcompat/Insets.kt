// Stand-in for androidx.core's WindowInsetsCompat and OnApplyWindowInsetsListener (the readable
// names).
package viewcompat

import android.view.View

/** WindowInsetsCompat: the system window's top inset and whether the insets were consumed. */
data class InsetsCompat(val systemWindowTop: Int, val consumed: Boolean) {
    val impl: Impl get() = Impl(consumed)

    /** getSystemWindowInsetTop. */
    fun topInset(): Int = systemWindowTop

    class Impl(private val consumed: Boolean) {
        fun isConsumed(): Boolean = consumed
    }
}

interface InsetsListener {
    fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat
}

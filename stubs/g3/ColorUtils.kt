// Stand-in for androidx.core's ColorUtils under the shortened name the compiled code uses; it calls
// the real ColorUtils.
package g3

import androidx.core.graphics.ColorUtils

object a_2 {
    /** setAlphaComponent(color, alpha). */
    @JvmStatic fun d(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)

    /** compositeColors(foreground, background). */
    @JvmStatic fun b(foreground: Int, background: Int): Int = ColorUtils.compositeColors(foreground, background)
}

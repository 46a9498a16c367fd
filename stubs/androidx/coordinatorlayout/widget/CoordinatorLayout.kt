// Stand-in for androidx.coordinatorlayout's CoordinatorLayout with the shortened field names the code
// writes: n = the last window insets, o = whether the status bar background is drawn.
package androidx.coordinatorlayout.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout

open class CoordinatorLayout(context: Context) : FrameLayout(context) {
    @JvmField var n: viewcompat.InsetsCompat? = null
    @JvmField var o: Boolean = false

    /** A child's behaviour; it sees the window insets before the child does and may consume them. */
    open class Behavior {
        open fun onApplyWindowInsets(parent: CoordinatorLayout, child: View, insets: viewcompat.InsetsCompat): viewcompat.InsetsCompat = insets
    }
}

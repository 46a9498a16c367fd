// Stand-in for androidx.coordinatorlayout's CoordinatorLayout with the shortened field names the code
// writes: n = the last window insets, o = whether the status bar background is drawn.
package androidx.coordinatorlayout.widget

import android.content.Context
import android.widget.FrameLayout

open class CoordinatorLayout(context: Context) : FrameLayout(context) {
    @JvmField var n: viewcompat.InsetsCompat? = null
    @JvmField var o: Boolean = false
}

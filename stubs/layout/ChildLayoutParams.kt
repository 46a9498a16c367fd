// Stand-in for CoordinatorLayout.LayoutParams: a child's layout params with its behaviour.
package layout

import android.widget.FrameLayout

class ChildLayoutParams(width: Int, height: Int) : FrameLayout.LayoutParams(width, height) {
    var behavior: androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior? = null
}

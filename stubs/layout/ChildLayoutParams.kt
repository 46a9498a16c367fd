// Stand-in for CoordinatorLayout.LayoutParams: a child's layout params with its behaviour.
package layout

import android.view.ViewGroup

class ChildLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    var behavior: Any? = null
}

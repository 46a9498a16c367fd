// Stand-in for Modifier.onKeyEvent under its shortened name: the view's key listener calls the handler.
package androidx.compose.ui.input.key

import android.view.KeyEvent
import android.view.View

object a_2 {
    @JvmStatic fun a(onKeyEvent: (KeyEvent) -> Boolean): y0.o_2 = object : y0.o_2() {
        override fun applyToView(view: View) = view.setOnKeyListener { _, _, event -> onKeyEvent(event) }
    }
}

// Stand-in for Compose UI's node plumbing (ComposeUiNode's factory and setters): a layout node is a
// LinearLayout; its measure policy and modifier are applied to it as node settings.
package v1

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout

fun interface n_2 {
    fun create(context: Context): ViewGroup
}

fun interface h {
    fun set(node: ViewGroup, value: Any?)
}

/** Implemented by measure policies and modifiers: what they do to the node's view. */
interface NodeSetting {
    fun applyTo(node: ViewGroup)
}

object i_2 {
    @JvmField val b: n_2 = n_2 { LinearLayout(it).apply { orientation = LinearLayout.VERTICAL } }
    @JvmField val e: h = h { node, value -> (value as? NodeSetting)?.applyTo(node) }
    @JvmField val d: h = h { _, _ -> }
    @JvmField val c: h = h { node, value -> (value as? NodeSetting)?.applyTo(node) }
    @JvmField val f: h = h { _, _ -> }
}

// Stand-in for Compose UI's Popup pieces under the shortened names the compiled code uses. The popup
// layout holds a compose view ([r_2.g]) whose content composes in its own host; showing the popup
// puts that view in an Android PopupWindow over the owner view.
package t2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import java.util.UUID

/** PopupProperties. */
class p_2

/** The popup's compose view. */
class PopupComposeView(context: Context) : FrameLayout(context) {
    /** The parent composition. */
    var d: m0.ComposeHost? = null
        private set

    /** The content to compose. */
    @JvmField val j = Content()

    @JvmField var l: Boolean = false

    private var host: m0.ComposeHost? = null

    class Content {
        internal var value: Any? = null

        fun setValue(content: Any?) {
            value = content
        }
    }

    fun setParentCompositionContext(parent: m0.ComposeHost?) {
        d = parent
    }

    /** createComposition. */
    fun d() {
        val composition = m0.ComposeHost(this, d?.lifecycleOwner) { composer, changed ->
            @Suppress("UNCHECKED_CAST")
            (j.value as Function2<Any?, Any?, Any?>?)?.invoke(composer, changed)
        }
        host = composition
        composition.compose()
    }

    internal fun dispose() {
        host?.dispose()
        host = null
    }
}

/** PopupLayout. */
class r_2(
    onDismiss: a0.n_2, properties: p_2, private val view: View, layoutDirection: q2.k_2, density: q2.b_2, id: UUID,
) {
    @JvmField val g = PopupComposeView(view.context)

    private var window: PopupWindow? = null

    internal fun show() {
        if (!view.isAttachedToWindow) return
        val popup = PopupWindow(g, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The popup is always centred in the owner's window. Compose places it relative to its
        // anchor, and here the dismiss callback, properties, direction, density and id are never
        // read.
        popup.showAtLocation(view, Gravity.CENTER, 0, 0)
        window = popup
    }

    internal fun dismiss() {
        window?.dismiss()
        window = null
        g.dispose()
    }
}

/** The popup's body: composes the current content. */
class c_2(private val content: m0.z0_2<*>, kind: Int) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? = (content.value as Function2<Any?, Any?, Any?>).invoke(composer, changed)
}

object d_2 {
    /** { UUID.randomUUID() }. */
    @JvmField val f: Function0<Any?> = { UUID.randomUUID() }
}

/** The DisposableEffect of a popup layout: shows it, and dismisses it when it leaves. */
class a_2(private val layout: r_2, kind: Int) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        layout.show()
        return object : m0.Forgettable {
            override fun onForgotten() = layout.dismiss()
        }
    }
}

object e_2 {
    /** The popup layout's measure policy: children stacked at the top start. */
    @JvmField val b: v1.NodeSetting = v.n_2.e(y0.b_2.a, false)
}

// Stand-in for Compose foundation's context menu pieces under the shortened names the compiled code
// uses: its state and status, the popup position provider, the popup, the pointer-input key and
// ContextMenuArea's restart lambda.
package s

/** ContextMenuState.Status. */
open class j_2

/** Status.Open at [a_3] (a packed Offset). */
class i_2(@JvmField val a_3: Long) : j_2()

/** ContextMenuState: [a] holds its status. */
class k_2 {
    /**
     * The status is fixed at creation and never changes, unlike ContextMenuState's mutable status.
     */
    @JvmField val a = Status(j_2())

    class Status(private val status: j_2) {
        fun getValue(): j_2 = status
    }
}

/** ContextMenuPopupPositionProvider at a packed IntOffset. */
class e_2(@JvmField val a: Long)

/** ContextMenuPopup: the menu's popup. The stand-in has no menu builder to run, so it draws nothing. */
object m_2 {
    @JvmStatic fun c(provider: e_2, onDismiss: () -> Any?, builder: app.callscreen.ContextMenuBuilder, composer: m0.p_2, changed: Int) {}
}

/** The context menu's pointer-input key. */
object d_2 {
    @JvmField val a: Any = Any()
}

/** Restart lambda of ContextMenuArea (LayoutHelpers.renderBox). */
class a_2(
    private val state: k_2, private val onDismiss: () -> Any?, private val builder: app.callscreen.ContextMenuBuilder,
    private val modifier: y0.o_2?, private val enabled: Boolean, private val content: u0.b_2, private val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        app.ui.util.LayoutHelpers.renderBox(state, onDismiss, builder, modifier, enabled, content, composer as m0.p_2, this.changed or 1)
        return Unit
    }
}

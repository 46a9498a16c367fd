// Stand-ins merged under package p by the shortener: a string concatenation helper, the
// AnimatedVisibility content scope, ContextMenu's restart lambda and the snapshotFlow reader and
// collector of a transition's state.
package p

import kotlinx.coroutines.flow.FlowCollector

/** Concatenation of three strings. */
object r0_2 {
    @JvmStatic fun c(a: String, b: String, c: String): String = a + b + c
}

/** AnimatedVisibilityScope: the receiver of AnimatedVisibility's content. */
object s_2

object q0_2 {
    @JvmField val a: Any? = null
}

/** Restart lambda of ContextMenu (LayoutHelpers.bindState). */
class r_2(
    private val state: s.k_2, private val onDismiss: () -> Any?, private val modifier: y0.o_2?,
    private val content: app.callscreen.ContextMenuBuilder, private val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        app.ui.util.LayoutHelpers.bindState(state, onDismiss, modifier, content, composer as m0.p_2, this.changed or 1)
        return Unit
    }
}

/** snapshotFlow's reader: the source it watches. */
class n_2(private val source: Any?, kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = source
}

/** Collects the read values into [target]. */
class o_2(scope: m0.l1_2, source: Any?, private val target: m0.z0_2<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        target.value = value
    }
}

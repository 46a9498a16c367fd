// Stand-in for Compose foundation's text-selection helpers (androidx.compose.foundation.text.selection)
// under the shortened names the compiled code uses: the clicks counter, the selection manager type,
// and merged lambda classes whose kind (first argument) picks the body.
package e0

/** ClicksCounter over a view configuration. */
class k_2(viewConfiguration: Any?)

/** TextFieldSelectionManager. */
open class l0_2

/** Kind 1: reads the state's current value (the source of a snapshotFlow). */
class b0_2(private val state: m0.l2_2<Any?>, kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = state.value
}

/** Kind 3: onDragEnd(change) calling the plain onDragEnd. */
class p0_2(kind: Int, private val onDragEnd: Function0<Any?>) : Function1<Any?, Any?> {
    override fun invoke(change: Any?): Any? {
        onDragEnd.invoke()
        return Unit
    }
}

/**
 * Kind 20: the content of the lazy layout's CompositionLocalProvider: the holder gets its wrapped
 * SaveableStateHolder, then the content is composed with the holder.
 */
class h0(kind: Int, private val holder: x.f0, private val content: u0.b_2) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as m0.p_2
        holder.wrappedHolder = app.ui.util.LayoutHelpers.rememberProviderState(c)
        content.invoke(holder, c, 0)
        return Unit
    }
}

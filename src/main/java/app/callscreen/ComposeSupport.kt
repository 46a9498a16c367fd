// Helpers the shortener put in app.callscreen: the outlined "set the composite key hash" step of
// every layout node (ComposeNodeUpdates), KeyboardOptions, the lazy list's item interval, the
// DisposableEffect result of a lifecycle observer, and the effect and restart lambdas of
// LayoutHelpers' popups and context menus, with the context menu's builder type.
package app.callscreen

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

object ComposeNodeUpdates {
    /** Remembers the node's composite key hash, then sets it on the node. */
    @JvmStatic fun setCompositeKeyHash(hash: Int, composer: m0.p_2, value: Int, setter: v1.h) {
        composer.G()
        composer.a0(hash)
        // Every call shown passes the same number as hash and value, the node's composite key.
        m0.d_2.J(value, composer, setter)
    }
}

/** KeyboardOptions built through its defaults constructor: [defaults] marks the parameters left at their defaults. */
class KeyboardOptions(private val defaults: Int)

/** One interval of a lazy list: the items' [key] and content [type] by index, and the [item] content. */
class LazyListInterval(@JvmField val key: Any?, @JvmField val type: Any?, @JvmField val item: Any?, private val kind: Int)

/** The DisposableEffect result of a lifecycle observer: on dispose the observer leaves the owner's lifecycle. */
class DisposeCallback(private val kind: Int, private val owner: LifecycleOwner, private val observer: LifecycleObserver) :
    m0.Forgettable {
    override fun onForgotten() {
        // Removing the observer here keeps a disposed screen from reacting to the owner's later
        // lifecycle events.
        owner.lifecycle.removeObserver(observer)
    }
}

/** The context menu's builder block. */
typealias ContextMenuBuilder = Function1<Any?, Any?>

/**
 * Kind 2: the popup's SideEffect, which gives the popup layout its current onDismiss, properties and
 * layout direction. The stand-in's popup layout keeps the ones it was built with.
 */
class PopupUpdateEffect(
    private val layout: t2.r_2, private val onDismiss: a0.n_2, private val properties: t2.p_2,
    private val layoutDirection: q2.k_2, private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = Unit
}

/** Kind 4: the restart lambda of LayoutHelpers.attachComposition. */
class AttachCompositionRestart(
    private val onDismiss: a0.n_2, private val properties: t2.p_2, private val content: u0.b_2,
    private val changed: Int, private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // this.changed holds the flags captured at creation, and the parameter of the same name is
        // not read. Bit 0 is always set, so 4 becomes 5.
        app.ui.util.LayoutHelpers.attachComposition(onDismiss, properties, content, composer as m0.p_2, this.changed or 1)
        return Unit
    }
}

/** The restart lambda of LayoutHelpers.bindState while the menu is closed. */
class BindStateRestart(private val state: s.k_2, private val onDismiss: () -> Any?, private val content: ContextMenuBuilder, private val changed: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Same pattern as above: the captured flags get bit 0 set. Every restart passes null as
        // the third argument.
        app.ui.util.LayoutHelpers.bindState(state, onDismiss, null, content, composer as m0.p_2, this.changed or 1)
        return Unit
    }
}

// Helpers the shortener put in app.callscreen: the outlined "set the composite key hash" step of
// every layout node (h1_2.r), a string concatenation (h1_2.i), KeyboardOptions (s1), the lazy list's
// item interval (q1_2), and the effect and restart lambdas of LayoutHelpers' popups and context
// menus (o2_2, w0_2, x0_2, d3_2), with the context menu's builder type (a0_2).
package app.callscreen

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

object h1_2 {
    /** Remembers the node's composite key hash, then sets it on the node. */
    @JvmStatic fun r(hash: Int, composer: m0.p_2, value: Int, setter: v1.h) {
        composer.G()
        composer.a0(hash)
        m0.d_2.J(value, composer, setter)
    }

    /** a + b + c. */
    @JvmStatic fun i(a: String, b: Int, c: String): String = a + b + c
}

/** KeyboardOptions built through its defaults constructor: [defaults] marks the parameters left at their defaults. */
class s1(private val defaults: Int)

/** One interval of a lazy list: the items' [key] and content [type] by index, and the [item] content. */
class q1_2(@JvmField val key: Any?, @JvmField val type: Any?, @JvmField val item: Any?, private val kind: Int)

/** The DisposableEffect result of a lifecycle observer: on dispose the observer leaves the owner's lifecycle. */
class o2_2(private val kind: Int, private val owner: LifecycleOwner, private val observer: LifecycleObserver) :
    m0.Forgettable {
    override fun onForgotten() {
        owner.lifecycle.removeObserver(observer)
    }
}

/** The context menu's builder block. */
typealias a0_2 = Function1<Any?, Any?>

/**
 * Kind 2: the popup's SideEffect, which gives the popup layout its current onDismiss, properties and
 * layout direction. The stand-in's popup layout keeps the ones it was built with.
 */
class w0_2(
    private val layout: t2.r_2, private val onDismiss: a0.n_2, private val properties: t2.p_2,
    private val layoutDirection: q2.k_2, private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = Unit
}

/** Kind 4: the restart lambda of LayoutHelpers.attachComposition. */
class x0_2(
    private val onDismiss: a0.n_2, private val properties: t2.p_2, private val content: u0.b_2,
    private val changed: Int, private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        app.ui.util.LayoutHelpers.attachComposition(onDismiss, properties, content, composer as m0.p_2, this.changed or 1)
        return Unit
    }
}

/** The restart lambda of LayoutHelpers.bindState while the menu is closed. */
class d3_2(private val state: s.k_2, private val onDismiss: () -> Any?, private val content: a0_2, private val changed: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        app.ui.util.LayoutHelpers.bindState(state, onDismiss, null, content, composer as m0.p_2, this.changed or 1)
        return Unit
    }
}

// Stand-ins for small Compose runtime types (slot sentinel, scopes, locals, state), under the
// shortened names the app's compiled code uses.
package m0

import android.view.View

/** The "empty slot" sentinel's type; also holds the equality policy. */
class t0_2 private constructor(private val name: String) {
    override fun toString() = name

    companion object {
        @JvmField val EMPTY = t0_2("Empty")
        @JvmField val f = t0_2("StructuralEqualityPolicy")
        @JvmField val EQUALITY_POLICY = f
    }
}

object l_2 {
    @JvmField val a: t0_2 = t0_2.EMPTY
}

/** The composition-local map: no member is read. */
object k1_2

/** Restart scope: [d] holds the lambda that would compose the group again. */
class o1_2 {
    var d: Any? = null
}

/** A composition local with its default, read by the composer's `k`. */
open class LocalKey(val default: (p_2) -> Any?) {
    /** `provides`: the value to put in place while a content runs. */
    fun a(value: Any?): ProvidedValue = ProvidedValue(this, value)
}

class ProvidedValue(val local: LocalKey, val value: Any?)

/** State<T>. */
interface l2_2<T> {
    val value: T
}

/** MutableState<T>. */
interface z0_2<T> : l2_2<T> {
    override var value: T
}

/** The state object: a write of an unequal value composes every live host again. */
open class g1_2<T>(initial: T) : z0_2<T> {
    @Volatile private var current: T = initial
    override var value: T
        get() = current
        set(v) {
            if (current == v) return
            current = v
            // Recomposes every live host, where Compose recomposes only the scopes that read this
            // state.
            ComposeHost.invalidateAll()
        }

    override fun toString() = "State($current)"
}

object d_2 {
    /** Updater.set: applies [value] to the node being built. */
    @JvmStatic fun J(value: Any?, composer: p_2, setter: Any?) {
        (setter as v1.h).set(composer.currentNode, value)
    }

    /** mutableStateOf(value, policy). */
    @JvmStatic fun C(value: Any?, policy: Any?): z0_2<Any?> = g1_2(value)

    /** rememberUpdatedState. */
    @JvmStatic fun F(value: Any?, composer: p_2): z0_2<Any?> {
        var state = composer.G()
        if (state === l_2.a) {
            state = g1_2(value)
            composer.a0(state)
        }
        @Suppress("UNCHECKED_CAST")
        return (state as z0_2<Any?>).also { it.value = value }
    }

    /** rememberCompositionContext: the host the popup content composes in. */
    @JvmStatic fun E(composer: p_2): ComposeHost = composer.host

    /** CompositionLocalProvider(provided) { content }. */
    @JvmStatic fun a(provided: ProvidedValue, content: Any?, composer: p_2, changed: Int) {
        composer.providing(provided.local, provided.value) {
            @Suppress("UNCHECKED_CAST")
            (content as Function2<p_2, Int, Any?>).invoke(composer, changed)
        }
    }
}

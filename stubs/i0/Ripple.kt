// Stand-in for Compose material's ripple types (androidx.compose.material.ripple) under the shortened
// names the compiled code uses. Ripples are not drawn, so an animation ends at once.
package i0

import kotlin.coroutines.Continuation

/** RippleNode. */
open class a_2

/** CommonRippleNode: [x] maps each press to its ripple. */
class c_2 : a_2() {
    @JvmField val x = Ripples()

    class Ripples {
        private val ripples = LinkedHashMap<Any?, Any?>()

        /** remove(press). */
        fun g(press: Any?): Any? = ripples.remove(press)
    }
}

/** RippleAnimation. */
class j_2 {
    /** animate(), called with its continuation. */
    fun a(continuation: Continuation<Any?>): Any? = Unit
}

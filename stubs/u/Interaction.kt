// Stand-in for Compose foundation's interaction types (androidx.compose.foundation.interaction) under
// the shortened names the compiled code uses.
package u

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Interaction. */
interface h

/** PressInteraction.Press at a packed position. */
class k_2(@JvmField val pressPosition: Long) : h

/** MutableInteractionSource: [a] is the flow of its interactions. */
class i_2 {
    /**
     * A full buffer suspends emit here, whereas Compose's source drops the oldest interaction.
     */
    @JvmField val a = MutableSharedFlow<h>(extraBufferCapacity = 16)

    /** emit(interaction), called with its continuation. */
    fun a(interaction: h, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Unit = { a.emit(interaction) }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}

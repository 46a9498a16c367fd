/*
 * Handles two overlay callbacks, chosen by kind. One drags the overlay window vertically; the
 * other records a vote and then launches a background coroutine. The argument must be a Float for
 * kind 0 and a VoteType for any other kind.
 */
package app.callscreen2

import app.callscreen.CallScreeningCoroutine
import com.zalrinex.nomernoi.OverlayService
import com.zalrinex.nomernoi.model.VoteType
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

// Kind 0 moves the overlay by a vertical drag amount, any other kind applies a vote
class OverlayVoteLambda(
    val overlay: OverlayService,
    val kind: Int,
) : (Any) -> Any {
    override fun invoke(arg: Any): Any {
        if (kind == 0) {
            val dragAmount = arg as Float
            val currentParams = overlay.layoutParams
            if (currentParams != null) {
                val wm = overlay.windowManager
                if (wm != null) {
                    // The drag is rounded to whole pixels and clamped at the top edge only. For
                    // example, y=5 with a drag of -7.6 gives 5-8=-3, which is then set to 0.
                    currentParams.y += dragAmount.roundToInt()
                    if (currentParams.y < 0) {
                        currentParams.y = 0
                    }
                    try {
                        wm.updateViewLayout(overlay.overlayView, currentParams)
                    } catch (e: Exception) {
                    }
                }
            }
            return Unit
        }

        // kind != 0
        val type = arg as VoteType
        // With no number state yet, the vote is dropped. Otherwise the state holds the new count
        // before the coroutine starts, and the coroutine receives the pre-vote snapshot in
        // current. Vote types other than LIKE and DISLIKE leave the counts unchanged.
        val current = overlay.numberState.value
        if (current != null) {
            val updated = when (type) {
                VoteType.LIKE -> current.copy(likes = current.likes + 1)
                VoteType.DISLIKE -> current.copy(dislikes = current.dislikes + 1)
                else -> current
            }
            overlay.numberState.value = updated
            overlay.scope.launch(block = CallScreeningCoroutine(10, 0, overlay, current, type) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        }
        return Unit
    }
}

/*
 * Re-runs SettingsUi.NumberCard with the six arguments it was built with and ignores invoke's own
 * changed argument.
 */
package app.cards

import app.ui.SettingsUi
import com.zalrinex.nomernoi.model.NumberInfo
import m0.p_2

/** Restart lambda of SettingsUi.NumberCard (the overlay card). */
class NumberCardLambda(
    val number: String?,
    val info: NumberInfo?,
    val onClose: () -> Any?,
    val onDrag: (Any?) -> Any?,
    val onDragEnd: () -> Any?,
    val onVote: (Any?) -> Any?,
    val changedFlags: Int,
) : Function2<p_2, Int, Any> {
    override fun invoke(composer: p_2, changed: Int): Any {
        // Bit 0 is set on the stored flags first, so changedFlags = 6 reaches adjustChangedFlags
        // as 7.
        val flags = runtime.RuntimeSupport.adjustChangedFlags(changedFlags or 1)
        SettingsUi.NumberCard(number, info, onClose, onDrag, onDragEnd, onVote, composer, flags)
        return Unit
    }
}

package app.cards

import app.ui.SettingsUi
import com.zalrinex.nomernoi.model.NumberInfo
import m0.p_2

/** Restart lambda of SettingsUi.NumberCard (the overlay card). */
class NumberCardLambda(
    val number: String?,
    val info: NumberInfo?,
    val onClose: p7.a_2,
    val onDrag: p7.c_2,
    val onDragEnd: p7.a_2,
    val onVote: p7.c_2,
    val changedFlags: Int,
) : Function2<p_2, Int, Any> {
    override fun invoke(composer: p_2, changed: Int): Any {
        val flags = runtime.RuntimeSupport.adjustChangedFlags(changedFlags or 1)
        SettingsUi.NumberCard(number, info, onClose, onDrag, onDragEnd, onVote, composer, flags)
        return Unit
    }
}

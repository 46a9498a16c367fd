package app.ui.permission

import app.ui.SettingsUi
import m0.p_2

/**
 * Restart lambda kept in the restart scope: kind 0 composes SelectableItem again, kind 1
 * SettingsUi.ClickableChip; both take the same five arguments.
 */
class SelectableItemRestart(
    val icon: k1.e_2?,
    val count: Int,
    val text: String?,
    val color: Long,
    val onClick: () -> Any?,
    val changedFlags: Int,
    val kind: Int,
) : Function2<p_2, Int, Any> {
    override fun invoke(composer: p_2, changed: Int): Any {
        val flags = runtime.RuntimeSupport.adjustChangedFlags(changedFlags or 1)
        // Kind 0 composes SelectableItem, and every other kind composes ClickableChip. Both take
        // the arguments in the same order.
        if (kind == 0) {
            SelectableItem(icon, count, text, color, onClick, composer, flags)
        } else {
            SettingsUi.ClickableChip(icon, count, text, color, onClick, composer, flags)
        }
        return Unit
    }
}

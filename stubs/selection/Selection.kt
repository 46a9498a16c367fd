// Stand-in for Compose text selection: SelectionAdjustment (SelectionMode), the text field's
// selection manager (TextFieldSelectionManager) and its key-command selection state. There is no
// text layout here, so a position is the character offset itself.
package selection

import app.callscreen.HandleState
import input.TextValue

/** SelectionAdjustment: None keeps the offsets, Character selects at least one character, Word
 * widens the range to whole words. */
enum class SelectionMode { None, Character, Word }

/** TextPreparedSelectionState. */
class PreparedSelection

class SelectionManager(var value: TextValue) {
    private var handle: HandleState? = null

    fun setHandleState(state: HandleState) {
        handle = state
    }

    companion object {
        /** Moves the selection to [position] and returns the new packed range; the manager's value
         * takes it. */
        @JvmStatic
        fun updateSelection(
            manager: SelectionManager,
            value: TextValue,
            position: Long,
            isStartOfSelection: Boolean,
            isStartHandle: Boolean,
            adjustment: SelectionMode,
            isTouch: Boolean,
        ): Long {
            val text = value.text
            val offset = position.coerceIn(0L, text.length.toLong()).toInt()
            val oldStart = (value.selection shr 32).toInt()
            val oldEnd = value.selection.toInt()
            var start = if (isStartOfSelection || isStartHandle) offset else oldStart
            var end = if (isStartOfSelection || !isStartHandle) offset else oldEnd
            when (adjustment) {
                SelectionMode.None -> {}
                SelectionMode.Character -> if (start == end) {
                    if (end < text.length) end++ else if (start > 0) start--
                }
                SelectionMode.Word -> {
                    val backward = start > end
                    var lo = minOf(start, end)
                    var hi = maxOf(start, end)
                    while (lo > 0 && text[lo - 1].isLetterOrDigit()) lo--
                    while (hi < text.length && text[hi].isLetterOrDigit()) hi++
                    start = if (backward) hi else lo
                    end = if (backward) lo else hi
                }
            }
            val range = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
            manager.value = TextValue(text, range)
            return range
        }
    }
}

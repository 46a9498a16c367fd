// Stand-in for Compose foundation's BasicTextField (CoreTextField) and KeyboardActions under the
// readable names the code uses: the field is an EditText showing the value's text; an edit calls
// onValueChange with a new TextValue (cursor at the end of the edit).
package app.callscreen

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText

/** KeyboardActions (only passed through). */
class TextFieldActions

object TextFieldComposables {
    /** The remembered EditText, so it keeps focus across passes, and what its watcher reports to. */
    private class Field(val edit: EditText) : TextWatcher {
        var value: input.TextValue? = null
        var onValueChange: Function1<Any?, Any?>? = null

        override fun afterTextChanged(s: Editable) {
            val text = s.toString()
            if (text == value?.text) return
            val cursor = edit.selectionEnd.coerceAtLeast(0).toLong()
            onValueChange?.invoke(input.TextValue(text, (cursor shl 32) or cursor))
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * Here textStyle, visualTransformation, onTextLayout, interactionSource, cursorBrush,
     * imeOptions, keyboardActions and decorationBox are ignored, while Compose's BasicTextField
     * applies each of them.
     */
    @JvmStatic fun textField(
        value: input.TextValue, onValueChange: Function1<Any?, Any?>, modifier: ui.UiModifier,
        textStyle: typography.TextAppearance, visualTransformation: selection.SelectionMode,
        onTextLayout: Function1<Any?, Any?>, interactionSource: interaction.InteractionTracker,
        cursorBrush: graphics.PaintBrush, softWrap: Boolean, maxLines: Int, minLines: Int,
        imeOptions: input.InputOptions, keyboardActions: TextFieldActions, enabled: Boolean,
        decorationBox: decor.DecorationBox, composer: runtime.Composer, changed: Int, changed1: Int,
    ) {
        composer.startGroup(-956289443)
        var slot = composer.G()
        if (slot === m0.l_2.a) {
            val edit = EditText(composer.context)
            slot = Field(edit)
            edit.addTextChangedListener(slot)
            composer.a0(slot)
        }
        val field = slot as Field
        field.value = value
        field.onValueChange = onValueChange
        val edit = field.edit
        (edit.parent as? ViewGroup)?.removeView(edit)
        if (edit.text.toString() != value.text) edit.setText(value.text)
        val start = (value.selection shr 32).toInt().coerceIn(0, value.text.length)
        val end = value.selection.toInt().coerceIn(0, value.text.length)
        edit.setSelection(minOf(start, end), maxOf(start, end))
        edit.isEnabled = enabled
        edit.setHorizontallyScrolling(!softWrap)
        edit.maxLines = maxLines
        edit.minLines = minLines
        edit.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        composer.emit(edit)
        modifier.applyToView(edit)
        composer.endGroup()
    }
}

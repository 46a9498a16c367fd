// Stand-ins for Compose foundation's text-field key handling under the names the compiled
// KeyInputLambda uses: the field state (FieldController), its undo history, the key command map, the
// key processor (TextFieldKeyInput) and the bound reference to its process function.
package app.callscreen

import android.view.KeyEvent
import kotlin.jvm.internal.FunctionReferenceImpl

/** LegacyTextFieldState. */
class FieldController

/** UndoManager. */
class UndoHistory

/** KeyMapping. */
class KeyCommandMap

/** TextFieldKeyInput: equal when built from the same parts. The stand-in knows no key commands. */
data class KeyInputProcessor(
    val state: FieldController,
    val selectionManager: selection.SelectionManager,
    val value: input.TextValue,
    val editable: Boolean,
    val singleLine: Boolean,
    val preparedSelection: selection.PreparedSelection,
    val offsetMapping: input.OffsetMap,
    val undoManager: UndoHistory,
    val keyMapping: KeyCommandMap,
    val onValueChange: Function1<Any?, Any?>,
    val imeAction: Int,
) {
    /** process(event): whether the event was a key command of the field. */
    fun process(event: KeyEvent): Boolean = false
}

/** processor::process, bound. */
class KeyEventReference(
    kind: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, extra: Int,
) : FunctionReferenceImpl(1, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    override fun invoke(event: Any?): Any? = (boundReceiver as KeyInputProcessor).process(event as KeyEvent)
}

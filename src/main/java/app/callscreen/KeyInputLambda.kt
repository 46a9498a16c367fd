/*
 * Composable lambda that, inside one replace group, remembers a PreparedSelection and a
 * KeyCommandMap across recompositions and wraps them, with the field's controller, value, undo
 * history and callbacks, in a fresh KeyInputProcessor on each call. A reference to that
 * processor's process method is remembered and passed to a_2.a, whose result is returned.
 */
package app.callscreen

class KeyInputLambda(val controller: FieldController, val selectionManager: selection.SelectionManager, val value: input.TextValue, val enabled: Boolean, val singleLine: Boolean, val offsetMapping: input.OffsetMap, val undoManager: UndoHistory, val onValueChange: Function1<Any?, Any?>, val imeAction: Int) : kotlin.jvm.internal.Lambda<Any>(3), Function3<ui.UiModifier, runtime.Composer, Int, Any> {
    public override fun invoke(modifier: ui.UiModifier, composer: runtime.Composer, changed: Int): Any {
        composer.startReplaceGroup(851809892)
        // Remembered values are read back in slot order, so these two remembers and the reference
        // below must keep the same order on every composition; the Empty marker means the slot was
        // never filled.
        var rememberedSelection = composer.rememberedValue()
        val emptyKey: runtime.RuntimeMarker = runtime.ComposerKeys.Empty
        if (rememberedSelection === emptyKey) {
            rememberedSelection = selection.PreparedSelection()
            composer.updateRememberedValue(rememberedSelection)
        }
        val selectionState = rememberedSelection as selection.PreparedSelection
        var rememberedKeyCommands = composer.rememberedValue()
        if (rememberedKeyCommands === emptyKey) {
            rememberedKeyCommands = KeyCommandMap()
            composer.updateRememberedValue(rememberedKeyCommands)
        }
        val keyCommands = rememberedKeyCommands as KeyCommandMap
        // The processor is rebuilt on every call, but the stored reference is replaced only when
        // the composer reports this processor as changed or nothing is stored yet.
        val processor = KeyInputProcessor(this.controller, this.selectionManager, this.value, this.enabled, this.singleLine, selectionState, this.offsetMapping, this.undoManager, keyCommands, this.onValueChange, this.imeAction)
        val processorChanged = composer.changed(processor)
        var reference = composer.rememberedValue()
        if (processorChanged || reference === emptyKey) {
            // The reference binds process to this processor, so each new reference calls the
            // latest captured value and callbacks.
            val keyReference = KeyEventReference(1, processor, KeyInputProcessor::class.java, "process", "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0, 0)
            composer.updateRememberedValue(keyReference)
            reference = keyReference
        }
        @Suppress("UNCHECKED_CAST")
        val result = androidx.compose.ui.input.key.a_2.a(reference as (android.view.KeyEvent) -> Boolean)
        // This must be paired with startReplaceGroup above on every path; no early return sits between
        // them.
        composer.endGroup(false)
        return result
    }
}

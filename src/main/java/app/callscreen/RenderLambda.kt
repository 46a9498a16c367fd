/*
 * Restart lambda that calls textField again with every captured argument and returns Unit. The
 * composer's own changed argument is ignored; the stored primary flags are ORed with 1 before
 * adjustment, the bit Compose treats as forcing this call to recompose.
 */
package app.callscreen

class RenderLambda(val value: input.TextValue, val onValueChange: Function1<Any?, Any?>, val modifier: ui.UiModifier, val textStyle: typography.TextAppearance, val visualTransformation: selection.SelectionMode, val onTextLayout: Function1<Any?, Any?>, val interactionSource: interaction.InteractionTracker, val cursorBrush: graphics.PaintBrush, val softWrap: Boolean, val maxLines: Int, val minLines: Int, val imeOptions: input.InputOptions, val keyboardActions: TextFieldActions, val enabled: Boolean, val decorationBox: decor.DecorationBox, val changedFlags: Int, val changedFlagsAux: Int) : kotlin.jvm.internal.Lambda<Any>(2), Function2<runtime.Composer, Int, Any> {
    public override fun invoke(composer: runtime.Composer, changed: Int): Any {
        val flags = runtime.RuntimeSupport.adjustChangedFlags(this.changedFlags or 1)
        // The auxiliary flags are adjusted without the force bit.
        val flagsAux = runtime.RuntimeSupport.adjustChangedFlags(this.changedFlagsAux)
        TextFieldComposables.textField(value, onValueChange, modifier, textStyle, visualTransformation, onTextLayout, interactionSource, cursorBrush, softWrap, maxLines, minLines, imeOptions, keyboardActions, enabled, decorationBox, composer, flags, flagsAux)
        return Unit
    }
}

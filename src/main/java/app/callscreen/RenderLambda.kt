package app.callscreen

class RenderLambda(val contentState: input.TextValue, val onDispose: Function1<Any?, Any?>, val modifier: ui.UiModifier, val density: typography.TextAppearance, val layoutDirection: selection.SelectionMode, val onMeasure: Function1<Any?, Any?>, val windowInsets: interaction.InteractionTracker, val coroutineScope: graphics.PaintBrush, val isEnabled: Boolean, val widthPx: Int, val heightPx: Int, val textStyle: input.InputOptions, val owner: TextFieldActions, val isVisible: Boolean, val colors: decor.DecorationBox, val changedFlags: Int, val changedFlagsAux: Int) : kotlin.jvm.internal.Lambda<Any>(2), Function2<runtime.Composer, Int, Any> {
    public override fun invoke(composer: runtime.Composer, changed: Int): Any {
        // Setting bit 0 of the stored flags marks the re-invocation as forced, so the composable
        // recomposes even when no argument has changed.
        val flags = runtime.RuntimeSupport.adjustChangedFlags(this.changedFlags or 1)
        val flagsAux = runtime.RuntimeSupport.adjustChangedFlags(this.changedFlagsAux)
        // Every captured argument is forwarded unchanged; only the composer and the two recomputed
        // flag words come from this call.
        TextFieldComposables.textField(contentState, onDispose, modifier, density, layoutDirection, onMeasure, windowInsets, coroutineScope, isEnabled, widthPx, heightPx, textStyle, owner, isVisible, colors, composer, flags, flagsAux)
        return Unit
    }
}

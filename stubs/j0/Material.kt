// Stand-in for Material3's Text, Icon, Button, IconButton, Card, Surface, Divider, Scaffold,
// TextField and progress indicators under the shortened names the compiled code uses. Each draws
// Android views through the composer:
//  - Text: a TextView with the text, colour (ARGB from the packed colour), size and weight.
//  - Icon: an ImageView drawing the vector, with the content description.
//  - Button / IconButton: a LinearLayout tagged "Button" whose click (performClick) runs onClick
//    while it is enabled; its content (label Text, icon) is composed inside it as child views.
//  - Card / Surface: a vertical LinearLayout with a rounded background, the content composed inside.
//  - Scaffold: a vertical LinearLayout, the top bar, then the content under it.
//  - TextField: a LinearLayout with the label, then an EditText showing the value whose edits call
//    onValueChange; the EditText is remembered so it keeps focus across passes.
//  - Divider: a plain View; progress indicators: ProgressBar.
// The trailing `mask` is Compose's $default mask: a set bit means that parameter takes its default.
package j0

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import m0.p_2
import y0.Render

private fun given(mask: Int, bit: Int) = mask and (1 shl bit) == 0

private fun contentColor(composer: p_2): Long = composer.k(LocalContentColor) as Long

private fun rounded(view: View, color: Long, radiusDp: Float) = GradientDrawable().apply {
    setColor(Render.argb(color))
    cornerRadius = Render.px(view, radiusDp).toFloat()
}

/** Text. */
object j2_2 {
    @JvmStatic fun b(
        text: String, modifier: y0.o_2?, color: Long, fontSize: Long, fontWeight: j2.k_2?, letterSpacing: Long,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: p_2, changed: Int, changed1: Int, mask: Int,
    ) {
        val view = TextView(composer.context)
        view.text = text
        // Only fontSize and fontWeight are read from the style. Letter spacing and the style's
        // other attributes are ignored here, whereas Material's Text merges the whole style, which
        // defaults to LocalTextStyle.
        val textStyle = if (given(mask, 16)) style else null
        view.setTextColor(Render.argb(if (given(mask, 2)) color else contentColor(composer)))
        val size = if (given(mask, 3)) fontSize else textStyle?.fontSize ?: 0L
        if (size != 0L) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, Render.sp(size))
        val weight = if (given(mask, 5)) fontWeight else textStyle?.fontWeight
        if (weight != null) view.typeface = Typeface.create(Typeface.DEFAULT, weight.weight, false)
        if (given(mask, 10) && lineHeight != 0L) {
            view.setLineHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, Render.sp(lineHeight), view.resources.displayMetrics).toInt())
        }
        if (given(mask, 11) && overflow == 2) view.ellipsize = TextUtils.TruncateAt.END
        if (given(mask, 12) && !softWrap) view.setHorizontallyScrolling(true)
        if (given(mask, 13)) view.maxLines = maxLines
        if (given(mask, 14)) view.minLines = minLines
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        composer.emit(view)
        if (given(mask, 1)) modifier?.applyToView(view)
    }
}

/** Icon. */
object j0_2 {
    @JvmStatic fun a(
        imageVector: k1.e_2?, contentDescription: String?, modifier: y0.o_2?, tint: Long,
        composer: p_2, changed: Int, mask: Int,
    ) {
        val view = ImageView(composer.context)
        val argb = Render.argb(if (given(mask, 3)) tint else contentColor(composer))
        view.setImageDrawable(imageVector?.drawable(composer.context, argb))
        view.contentDescription = contentDescription
        val size = Render.px(view, 24f)
        view.layoutParams = ViewGroup.LayoutParams(size, size)
        composer.emit(view)
        if (given(mask, 2)) modifier?.applyToView(view)
    }
}

/** ButtonColors. */
class ButtonColors internal constructor(internal val container: Long, internal val content: Long)

/** CardColors. */
class CardColors internal constructor(internal val container: Long, internal val content: Long)

/** CardElevation. */
class CardElevation internal constructor(internal val elevation: Float)

/** ButtonDefaults. */
object j_2 {
    /** ContentPadding. */
    @JvmField val a = v.f0(24f, 8f, 24f, 8f)

    /** buttonColors(containerColor): white content. */
    @JvmStatic fun a(containerColor: Long, composer: p_2): ButtonColors = ButtonColors(containerColor, f1.h0.d(0xFFFFFFFFL))

    /** The second button's colours: content in the colour on a light tint of it. */
    @JvmStatic fun d(color: Long, composer: p_2): ButtonColors = ButtonColors(f1.s_2.b(color, 0.12f), color)
}

/** Card, Buttons, Divider and CardDefaults. */
object p1_2 {
    /**
     * Shape and elevation are never applied. Every button gets a rounded background with a fixed
     * radius (20dp for both Button forms, 24dp for IconButton) instead of Material's shape and
     * shadow.
     */
    private fun button(
        composer: p_2, onClick: Function0<*>, modifier: y0.o_2?, enabled: Boolean, colors: ButtonColors,
        padding: v.f0, radiusDp: Float, content: () -> Unit,
    ) {
        val view = LinearLayout(composer.context)
        view.orientation = LinearLayout.HORIZONTAL
        view.gravity = Gravity.CENTER
        view.tag = "Button"
        view.isClickable = true
        view.isEnabled = enabled
        // A disabled button fades the whole view to 0.38 alpha, whereas Material gives the
        // container and the content their own disabled colours.
        if (!enabled) view.alpha = 0.38f
        view.setOnClickListener { if (it.isEnabled) onClick.invoke() }
        if (colors.container != 0L) view.background = rounded(view, colors.container, radiusDp)
        view.setPaddingRelative(
            Render.px(view, padding.start), Render.px(view, padding.top),
            Render.px(view, padding.end), Render.px(view, padding.bottom)
        )
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        composer.emitGroup(view) { composer.providing(LocalContentColor, colors.content, content) }
        modifier?.applyToView(view)
    }

    private fun primary(composer: p_2): Long = (composer.k(t_2.a) as r_2).a

    /** Button. */
    @JvmStatic fun a(
        onClick: Function0<*>, modifier: y0.o_2?, enabled: Boolean, shape: Any?, colors: ButtonColors?, elevation: Any?,
        contentPadding: v.f0?, content: Function3<Any?, Any?, Any?, Any?>, composer: p_2, changed: Int, mask: Int,
    ) = button(
        composer, onClick, if (given(mask, 1)) modifier else null, !given(mask, 2) || enabled,
        (if (given(mask, 4)) colors else null) ?: j_2.a(primary(composer), composer),
        (if (given(mask, 7)) contentPadding else null) ?: j_2.a, 20f,
    ) { content.invoke(v.l0_2, composer, 0) }

    /** Card. */
    @JvmStatic fun b(
        modifier: y0.o_2?, shape: z.RoundedCornerShape?, colors: CardColors?, elevation: CardElevation?,
        content: Function3<Any?, Any?, Any?, Any?>, composer: p_2, changed: Int, mask: Int,
    ) {
        val cardColors = (if (given(mask, 2)) colors else null) ?: CardColors(f1.h0.d(0xFFE6E0E9L), (composer.k(t_2.a) as r_2).q)
        val radius = ((if (given(mask, 1)) shape else null) ?: z.RoundedCornerShape(12f)).radiusDp
        val view = LinearLayout(composer.context)
        view.orientation = LinearLayout.VERTICAL
        view.background = rounded(view, cardColors.container, radius)
        if (given(mask, 3) && elevation != null) view.elevation = Render.px(view, elevation.elevation).toFloat()
        composer.emitGroup(view) {
            composer.providing(LocalContentColor, cardColors.content) { content.invoke(v.t_2, composer, 0) }
        }
        if (given(mask, 0)) modifier?.applyToView(view)
    }

    /** HorizontalDivider. */
    @JvmStatic fun c(modifier: y0.o_2?, thickness: Float, color: Long, composer: p_2, changed: Int, mask: Int) {
        val view = View(composer.context)
        view.setBackgroundColor(Render.argb(if (given(mask, 2)) color else f1.h0.d(0xFFCAC4D0L)))
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, Render.px(view, if (given(mask, 1)) thickness else 1f))
        )
        composer.emit(view)
        if (given(mask, 0)) modifier?.applyToView(view)
    }

    /** IconButton. */
    @JvmStatic fun d(
        onClick: Function0<*>, modifier: y0.o_2?, enabled: Boolean, colors: Any?, content: Function2<Any?, Any?, Any?>,
        composer: p_2, changed: Int, mask: Int,
    ) {
        val holder = ButtonColors(0L, contentColor(composer))
        button(composer, onClick, if (given(mask, 1)) modifier else null, !given(mask, 2) || enabled, holder, v.f0(12f, 12f, 12f, 12f), 24f) {
            content.invoke(composer, 0)
        }
    }

    /** The second Button form (onClick, modifier, enabled, shape, colors, contentPadding, content). */
    @JvmStatic fun e(
        onClick: Function0<*>, modifier: y0.o_2?, enabled: Boolean, shape: Any?, colors: ButtonColors?,
        contentPadding: v.f0?, content: Function3<Any?, Any?, Any?, Any?>, composer: p_2, changed: Int, mask: Int,
    ) = button(
        composer, onClick, if (given(mask, 1)) modifier else null, !given(mask, 2) || enabled,
        (if (given(mask, 4)) colors else null) ?: ButtonColors(0L, primary(composer)),
        (if (given(mask, 7)) contentPadding else null) ?: j_2.a, 20f,
    ) { content.invoke(v.l0_2, composer, 0) }

    /** CardDefaults.cardColors(containerColor). */
    @JvmStatic fun f(containerColor: Long, composer: p_2, changed: Int): CardColors =
        CardColors(containerColor, (composer.k(t_2.a) as r_2).q)

    /** CardDefaults.cardElevation(defaultElevation): the first value is the defaults mask. */
    @JvmStatic fun g(mask: Int, defaultElevation: Int): CardElevation = CardElevation(defaultElevation.toFloat())
}

/** Surface. */
object e2_2 {
    @JvmStatic fun a(
        modifier: y0.o_2?, shape: z.RoundedCornerShape?, color: Long, contentColor: Long, tonalElevation: Float,
        content: Function2<Any?, Any?, Any?>, composer: p_2, changed: Int, mask: Int,
    ) {
        // tonalElevation has no effect here, while Material3's Surface can tint its surface colour
        // by tonal elevation.
        val view = LinearLayout(composer.context)
        view.orientation = LinearLayout.VERTICAL
        val container = if (given(mask, 2)) color else (composer.k(t_2.a) as r_2).p_3
        view.background = rounded(view, container, (if (given(mask, 1)) shape else null)?.radiusDp ?: 0f)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val inner = if (given(mask, 3)) contentColor else contentColor(composer)
        composer.emitGroup(view) { composer.providing(LocalContentColor, inner) { content.invoke(composer, 0) } }
        if (given(mask, 0)) modifier?.applyToView(view)
    }
}

/** Scaffold: no mask; null / 0 / 0L stand for the defaults. */
object w1_2 {
    @JvmStatic fun a(
        modifier: y0.o_2?, topBar: Function2<Any?, Any?, Any?>?, bottomBar: Any?, snackbarHost: Any?,
        floatingActionButton: Any?, floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long,
        contentWindowInsets: Any?, content: Function3<Any?, Any?, Any?, Any?>, composer: p_2, changed: Int,
    ) {
        // The bottom bar, snackbar host, floating action button and window insets are ignored, and
        // the content always gets zero padding. Material's Scaffold lays those parts out and
        // passes padding that clears the bars.
        val frame = LinearLayout(composer.context)
        frame.orientation = LinearLayout.VERTICAL
        val scheme = composer.k(t_2.a) as r_2
        frame.setBackgroundColor(Render.argb(if (containerColor != 0L) containerColor else scheme.p_3))
        frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val inner = if (contentColor != 0L) contentColor else scheme.q
        composer.emitGroup(frame) {
            composer.providing(LocalContentColor, inner) {
                topBar?.invoke(composer, 0)
                val body = LinearLayout(composer.context)
                body.orientation = LinearLayout.VERTICAL
                body.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                composer.emitGroup(body) { content.invoke(v.f0(0f, 0f, 0f, 0f), composer, 0) }
            }
        }
        modifier?.applyToView(frame)
    }
}

/** (Outlined)TextField: no mask. */
object y0_2 {
    /** The remembered EditText and what its watcher reports to. */
    private class Field(val edit: EditText) : TextWatcher {
        var value: String = ""
        var onValueChange: Function1<String, *>? = null

        override fun afterTextChanged(s: Editable) {
            val text = s.toString()
            if (text != value) onValueChange?.invoke(text)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    @JvmStatic fun a(
        value: String, onValueChange: Function1<String, *>, modifier: y0.o_2?, flag: Boolean, textStyle: Any?,
        label: Function2<Any?, Any?, Any?>?, placeholder: Any?, keyboardOptions: Any?, keyboardActions: Any?,
        singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: Any?, shape: Any?,
        composer: p_2, changed: Int,
    ) {
        // The placeholder, keyboard options and actions, maxLines, minLines, shape and text style
        // are ignored, unlike in Material's TextField.
        val box = LinearLayout(composer.context)
        box.orientation = LinearLayout.VERTICAL
        box.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        composer.emitGroup(box) {
            label?.invoke(composer, 0)
            var slot = composer.G()
            if (slot === m0.l_2.a) {
                val edit = EditText(composer.context)
                // singleLine is read only when the EditText is first created and remembered, so a
                // later change to it does not reach the view.
                edit.isSingleLine = singleLine
                slot = Field(edit)
                edit.addTextChangedListener(slot)
                composer.a0(slot)
            }
            val field = slot as Field
            field.value = value
            field.onValueChange = onValueChange
            val edit = field.edit
            (edit.parent as? ViewGroup)?.removeView(edit)
            if (edit.text.toString() != value) {
                edit.setText(value)
                edit.setSelection(value.length)
            }
            edit.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            composer.emit(edit)
        }
        modifier?.applyToView(box)
    }
}

/** Progress indicators: no masks; 0L colours stand for the defaults. */
object n1_2 {
    private fun bar(composer: p_2, determinate: Boolean, progress: Float, color: Long, trackColor: Long, modifier: y0.o_2?) {
        // Determinate circular indicators are also drawn as horizontal bars here. strokeWidth and
        // strokeCap are ignored by every indicator.
        val view = if (determinate) ProgressBar(composer.context, null, android.R.attr.progressBarStyleHorizontal)
        else ProgressBar(composer.context)
        if (determinate) {
            view.isIndeterminate = false
            view.max = 100
            view.progress = Math.round(progress * 100)
        }
        val tint = ColorStateList.valueOf(Render.argb(if (color != 0L) color else (composer.k(t_2.a) as r_2).a))
        if (determinate) view.progressTintList = tint else view.indeterminateTintList = tint
        if (trackColor != 0L) view.progressBackgroundTintList = ColorStateList.valueOf(Render.argb(trackColor))
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        composer.emit(view)
        modifier?.applyToView(view)
    }

    /** CircularProgressIndicator(progress). */
    @JvmStatic fun a(
        progress: Float, modifier: y0.o_2?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int,
        composer: p_2, changed: Int,
    ) = bar(composer, true, progress, color, trackColor, modifier)

    /** CircularProgressIndicator() (indeterminate). */
    @JvmStatic fun c(strokeWidth: Float, strokeCap: Int, changed: Int, color: Long, trackColor: Long, composer: p_2, modifier: y0.o_2?) =
        bar(composer, false, 0f, color, trackColor, modifier)

    /** LinearProgressIndicator(progress). */
    @JvmStatic fun e(progress: Float, strokeCap: Int, changed: Int, color: Long, trackColor: Long, composer: p_2, modifier: y0.o_2?) =
        bar(composer, true, progress, color, trackColor, modifier)
}

/** Restart lambda of LazyLayout (CallLogUtilsKt.LazyLayoutContent), kind 1. */
class l0_2(
    private val content: (() -> Any?)?, private val modifier: y0.o_2?, private val state: x.x_2?,
    private val measurePolicy: ((Any?, Any?) -> Any?)?, private val changed: Int, kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        app.ui.permission.LazyLayoutContent(content, modifier, state, measurePolicy, composer as p_2, this.changed or 1)
        return Unit
    }
}

/** Restart lambda of LazySaveableStateHolderProvider (LayoutHelpers.provideTheme). */
class q_2(private val content: u0.b_2, private val changed: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        app.ui.util.LayoutHelpers.provideTheme(content, composer as p_2, this.changed or 1)
        return Unit
    }
}

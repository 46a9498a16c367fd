// Stand-in for Compose foundation's text pieces (androidx.compose.foundation.text) under the shortened
// names the compiled code uses: ClickableText (p1_2.c), which draws a TextView, and the merged lambda
// classes of the text gestures, whose kind picks the body.
package a0

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object p1_2 {
    /**
     * ClickableText(text, modifier, style, softWrap, overflow, maxLines, onTextLayout, onClick): the
     * annotated text with its colours and underlines; a click reports the character offset under
     * the finger.
     */
    @JvmStatic fun c(
        text: e2.f_2, modifier: Any?, style: Any?, softWrap: Boolean, overflow: Int, maxLines: Int,
        onTextLayout: Any?, onClick: Function1<Int, Unit>, composer: m0.p_2, changed: Int,
    ) {
        // The style, softWrap, overflow and onTextLayout arguments are ignored here, unlike
        // Compose's ClickableText, which lays the text out with them.
        val view = TextView(composer.context)
        val spanned = SpannableString(text.text)
        for (range in text.spanStyles) {
            val style = range.item
            if (style.color != 0L) {
                spanned.setSpan(ForegroundColorSpan((style.color ushr 32).toInt()), range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (style.textDecoration === p2.j_2.c) {
                spanned.setSpan(UnderlineSpan(), range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        view.text = spanned
        if (maxLines > 0) view.maxLines = maxLines
        val touch = FloatArray(2)
        view.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                touch[0] = event.x
                touch[1] = event.y
            }
            false
        }
        view.setOnClickListener { onClick.invoke(view.getOffsetForPosition(touch[0], touch[1]).coerceAtLeast(0)) }
        composer.emit(view)
        (modifier as? y0.o_2)?.applyToView(view)
    }
}

/** Kind 0: the tap handler of ClickableText: the tapped position as a character offset of the laid-out text. */
class a0_2(kind: Int, private val layoutResult: m0.z0_2<Any?>, private val onClick: Function1<Any?, Any?>) :
    Function1<Any?, Any?> {
    override fun invoke(position: Any?): Any? {
        val layout = layoutResult.value as? android.text.Layout ?: return Unit
        val packed = (position as e1.c_2).packed
        val line = layout.getLineForVertical(t.Offsets.y(packed).toInt())
        onClick.invoke(layout.getOffsetForHorizontal(line, t.Offsets.x(packed)))
        return Unit
    }
}

/** TextDragObserver. */
interface e2_2

/** MouseSelectionObserver. */
interface n1_2

/**
 * The coroutineScope block of a text field's selection gestures: the stand-in's pointer events
 * carry nothing to select with, so it has nothing to start.
 */
class c1_2(scope: p1.z_2, observer: e2_2, manager: e0.l0_2?, completion: Any?) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, continuation: Any?): Any? = Unit
}

/**
 * Flow collectors of the text gestures' effects: kind 1 drives an animated value (q.c_2), kind 2 a
 * ripple (i0.a_2). The stand-ins of those draw nothing, so a value changes nothing on screen.
 */
class u1_2(kind: Int, target: Any?, scope: CoroutineScope) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}

/** Kind 12: the block of collectAsState's withContext: every value of [values] becomes the state's value. */
class b1_2(private val values: Flow<Any?>, private val scope: m0.l1_2, completion: Any?, kind: Int) :
    Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val body: suspend () -> Unit = { values.collect { scope.state.value = it } }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}

/** Kind 19: the bounds to bring into view: the given rectangle. */
class n_2(kind: Int, private val bounds: e1.d_2?, coordinates: Any?) : Function0<Any?> {
    override fun invoke(): Any? = bounds
}

/** Kind 6: the restart lambda of LayoutHelpers.layoutContent. */
class k_2(private val changed: Int, kind: Int, private val modifier: y0.o_2, private val measure: u0.b_2) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        app.ui.util.LayoutHelpers.layoutContent(modifier, measure, composer as m0.p_2, this.changed or 1)
        return Unit
    }
}

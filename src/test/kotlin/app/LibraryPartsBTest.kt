/*
 * Robolectric tests that drive internal parts directly and check their exact results. Composable
 * parts run through host, which places a ComposeHost in a freshly set-up activity and composes it
 * once. Each host is kept, so dispose can tear all of them down after every test. Views the
 * compositions emit are read back with texts. Some tests call compose again to see what a later
 * pass keeps, rebuilds or removes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.brush.BrushStyle
import app.brush.BrushStyleSupplier
import app.callscreen.CallScreeningCoroutine
import app.callscreen.FieldController
import app.callscreen.KeyInputLambda
import app.callscreen.KeyInputProcessor
import app.callscreen.RenderLambda
import app.callscreen.TextFieldActions
import app.callscreen.UndoHistory
import app.fontscale.FontScaleConverter
import app.location.wrap.LocationManagerFunction
import app.pointer.PointerEvent
import app.pointer.PointerEventPass
import app.pointer.PointerInputChange
import app.pointer.PointerInputNode
import app.ui.util.LayoutHelpers
import com.zalrinex.nomernoi.model.CallLogItem
import com.zalrinex.nomernoi.model.NumberInfo
import immutable.list.trie.TrieIterator
import io.appmetrica.analytics.location.impl.r_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.CallableReference
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.unit.DensityWithConverter
import ui.unit.Dp
import ui.unit.TextUnit
import ui.unit.TextUnitType

/** The app's library parts, through their stand-ins. */
@RunWith(RobolectricTestRunner::class)
class LibraryPartsBTest {
    /**
     * A completion that ignores its result, for calling suspend bodies directly when their outcome
     * is not checked.
     */
    private val done = Continuation<Any?>(EmptyCoroutineContext) {}
    private val hosts = ArrayList<m0.ComposeHost>()

    /**
     * Runs after every test, so no composition outlives the test that made it.
     */
    @After fun dispose() = hosts.forEach { it.dispose() }

    private fun host(content: (m0.p_2) -> Unit): Pair<ViewGroup, m0.ComposeHost> {
        // setup drives the activity through its start-up lifecycle, so the root is attached to a
        // live window before the first composition.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val host = m0.ComposeHost(root, null) { composer, _ -> content(composer); Unit }
        hosts.add(host)
        host.compose()
        return root to host
    }

    /**
     * Collects the text of every TextView depth-first in child order, so assertions compare labels
     * in layout order.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test fun fontScaleLooksUpBothWaysAndRefusesBadTables() {
        // The arrays pair sp inputs with dp outputs: 8 to 8, 10 to 13 and 12 to 16.
        val conv = FontScaleConverter(floatArrayOf(8f, 10f, 12f), floatArrayOf(8f, 13f, 16f))
        val density = DensityWithConverter(2f, 2f, conv)
        // sp 9 sits halfway between 8 and 10, so it reads halfway between 8 and 13 dp, 21 px at
        // density 2; dp goes back.
        assertEquals(21f, density.toPx(TextUnit(9f, TextUnitType.Sp)), 1e-4f)
        // 10.5 dp lies halfway between 8 and 13, so the reverse lookup lands halfway between 8 and
        // 10 sp, at 9.
        assertEquals(TextUnit(9f, TextUnitType.Sp), density.toSp(Dp(10.5f)))
        // Em has no size without a font, so toPx refuses it with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { density.toPx(TextUnit(9f, TextUnitType.Em)) }
        // Tables of unequal length and empty tables are both refused when the converter is built.
        assertThrows(IllegalArgumentException::class.java) { FontScaleConverter(floatArrayOf(1f, 2f), floatArrayOf(1f)) }
        assertThrows(IllegalArgumentException::class.java) { FontScaleConverter(floatArrayOf(), floatArrayOf()) }
    }

    @Test fun trieIteratorWalksAcrossBuffersBothWays() {
        // Height 3: 40 leaves of 32 under two middle buffers.
        val leaves = (0 until 40).map { l -> arrayOfNulls<Any?>(32).also { a -> for (i in 0 until 32) a[i] = l * 32 + i } }
        // The first middle buffer holds leaves 0 to 31, the second holds leaves 32 to 39 followed
        // by nulls. Each leaf slot holds its overall index, so element values equal their
        // positions.
        val mids = (0 until 2).map { m -> arrayOfNulls<Any?>(32).also { a -> for (i in 0 until 32) if (m * 32 + i < 40) a[i] = leaves[m * 32 + i] } }
        val root = arrayOfNulls<Any?>(32).also { it[0] = mids[0]; it[1] = mids[1] }
        val n = 40 * 32
        // Starting at index 30, the forward walk leaves the first leaf after two elements and
        // crosses from the first middle buffer into the second at 1024.
        val forward = TrieIterator(root, 30, n, 3)
        val seen = ArrayList<Any?>()
        while (forward.hasNext()) seen.add(forward.next())
        assertEquals((30 until n).toList(), seen)
        // After element 1279 hasNext is false, and a further next throws.
        assertThrows(NoSuchElementException::class.java) { forward.next() }
        // Turning round at the end reads the last element, then steps back and forth.
        assertEquals(listOf(n - 1, n - 2, n - 2), listOf(forward.previous(), forward.previous(), forward.next()))
        // Starting at index n, previous first returns the last element, 1279.
        val backward = TrieIterator(root, n, n, 3)
        seen.clear()
        while (backward.hasPrevious()) seen.add(backward.previous())
        assertEquals((n - 1 downTo 0).toList(), seen)
        assertThrows(NoSuchElementException::class.java) { backward.previous() }
    }

    /**
     * Only the current and former pressed flags vary; every other argument is fixed.
     */
    private fun change(pressed: Boolean, previous: Boolean) =
        PointerInputChange(0L, 5L, 0L, pressed, 1f, 0L, 0L, previous, false, 1, 0L)

    @Test fun pointerNodeStartsOnFirstEventPassesInOrderAndReleasesOnCancel() {
        val seen = ArrayList<String>()
        var started = 0
        // The block counts its starts; it does not run when the node is built, only when the first
        // event arrives.
        val node = PointerInputNode(null, null) {
            started++
            coroutineScope {
                // Two children, a and b, wait inside the same handler. For every event they
                // receive in every pass, each records its name, the pass's first letter and the
                // pressed flag.
                for (name in listOf("a", "b")) launch {
                    awaitPointerEvent {
                        while (true) for (pass in PointerEventPass.values()) {
                            seen.add(name + pass.name[0] + awaitPointerEvent(pass).changes[0].pressed)
                        }
                    }
                }
            }
        }
        assertEquals(0, started)
        val down = PointerEvent(listOf(change(true, false)), null)
        // One down event is delivered in each of the three passes at time 5; this starts the
        // handler and lets both children see every pass.
        for (pass in PointerEventPass.values()) node.onPointerEvent(down, pass, 5L)
        assertEquals(1, started)
        // Main goes from the last awaiter to the first, Initial and Final the other way.
        assertEquals(listOf("aItrue", "bItrue", "bMtrue", "aMtrue", "aFtrue", "bFtrue"), seen)
        seen.clear()
        node.onCancelPointerInput()
        // Cancelling delivers a not-pressed event through all passes; the second cancel adds
        // nothing, as the single recorded round shows.
        node.onCancelPointerInput()
        assertEquals(listOf("aIfalse", "bIfalse", "bMfalse", "aMfalse", "aFfalse", "bFfalse"), seen)
        // The release event the node produces on cancel is marked consumed.
        assertTrue(node.lastEvent.changes[0].isConsumed)
        // A reset drops the handler; the next event starts a new one. A gesture that ended gets no release.
        node.onReset()
        // This change goes from pressed to released, so once it ends no pointer is down and a
        // later cancel sends nothing.
        val up = PointerEvent(listOf(change(false, true)), null)
        for (pass in PointerEventPass.values()) node.onPointerEvent(up, pass, 6L)
        assertEquals(2, started)
        seen.clear()
        node.onCancelPointerInput()
        assertEquals(emptyList<String>(), seen)
    }

    @Test fun brushStyleReportsItsShaderAndSupplierPicksByKind() {
        val shader = object : graphics.ShaderFill() {}
        // A style over a shader reports no solid color, and fill returns the very shader object it
        // was given.
        val style = BrushStyle(shader, 0.5f)
        assertEquals(graphics.ColorValue.Unspecified, style.color())
        assertSame(shader, style.fill())
        // Supplier kind 0 yields the style's 0.5 alpha; kind 1 yields the style itself.
        assertEquals(0.5f, BrushStyleSupplier(style, 0).invoke())
        assertSame(style, BrushStyleSupplier(style, 1).invoke())
    }

    @Test fun locationFunctionReadsLastPassiveOrRequestsUpdates() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        val last = Location(LocationManager.PASSIVE_PROVIDER).apply { latitude = 55.75; longitude = 37.62 }
        shadowOf(manager).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, last)
        val heard = ArrayList<Location>()
        val source = r_2(LocationListener { heard.add(it) }, Looper.getMainLooper())
        // Kind 0 reads the passive provider's last known fix; kind -1 yields null.
        assertEquals(last.latitude, (LocationManagerFunction(source, 0).apply(manager) as Location).latitude, 0.0)
        assertNull(LocationManagerFunction(source, -1).apply(manager))
        shadowOf(manager).simulateLocation(Location(LocationManager.PASSIVE_PROVIDER).apply { latitude = 59.93 })
        // Updates are delivered through the main looper, so it is idled before the heard list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(59.93, heard.single().latitude, 0.0)
        // apply casts its argument to LocationManager, so a string fails with ClassCastException.
        assertThrows(ClassCastException::class.java) { LocationManagerFunction(source, 0).apply("gps") }
    }

    @Test fun coroutineCasesGuardTheListAndResetThePressFlag() {
        // Case 18: the lookup result goes into the captured row only while that row still holds the number.
        val item = CallLogItem("+7 495 123-45-67", 1L, null)
        val other = CallLogItem("+7 916 111-22-33", 2L, null)
        val info = NumberInfo("+74951234567", "X", 92)
        val rows = mutableListOf(other, item)
        // Index 0 holds the other number and stays untouched. Index 1 is the captured row and
        // gains the info. Index 2 is past the end and changes nothing.
        for (index in 0..2) CallScreeningCoroutine(18, index, rows, item, info).invoke(null, done)
        assertEquals(listOf(null, info), rows.map { it.info })
        // Case 13: the flag is up while the block is parked and down again when it resumes with a failure.
        val state = t.m_2(object : t.o0_2 {})
        var parked: Continuation<Any?>? = null
        // The block parks itself by keeping its continuation and returning COROUTINE_SUSPENDED, so
        // the test decides when and how it resumes.
        val block = { _: Any?, c: Any? -> parked = c as Continuation<Any?>; COROUTINE_SUSPENDED }
        var outcome: Result<Any?>? = null
        val body = CallScreeningCoroutine(13, 0, null, state, block)
        // invoke returns COROUTINE_SUSPENDED because the block did; the outer continuation gets
        // its outcome only once parked is resumed.
        assertSame(COROUTINE_SUSPENDED, body.invoke(state.b, Continuation<Any?>(EmptyCoroutineContext) { outcome = it }))
        assertTrue(state.d.value)
        // Resuming with a failure both lowers the flag and passes the same exception on to the
        // outer continuation.
        parked!!.resumeWith(Result.failure(IllegalArgumentException("stop")))
        assertFalse(state.d.value)
        assertEquals("stop", outcome!!.exceptionOrNull()!!.message)
        // A resume reaching an instance that was never started fails.
        CallScreeningCoroutine(13, 2, null, state, block, Continuation<Any?>(EmptyCoroutineContext) { outcome = it })
            .resumeWith(Result.success(Unit))
        assertTrue(outcome!!.exceptionOrNull() is IllegalStateException)
    }

    @Test fun textFieldLambdasDrawTheFieldAndKeepTheKeyHandler() {
        var typed: input.TextValue? = null
        val value = input.TextValue("8495", 0L)
        // The arguments give a disabled, one-line EditText holding 8495, as the asserts below
        // check.
        val (root, _) = host { composer ->
            RenderLambda(value, { v: Any? -> typed = v as input.TextValue; Unit }, y0.l_2.a, typography.TextAppearance(),
                selection.SelectionMode.None, { _: Any? -> Unit }, interaction.InteractionTracker(),
                object : graphics.ShaderFill() {}, true, 1, 1, input.InputOptions(), TextFieldActions(), false,
                decor.DecorationBox(), 0, 0).invoke(composer, 0)
        }
        val field = root.getChildAt(0) as EditText
        assertEquals("8495" to false, field.text.toString() to field.isEnabled)
        assertEquals(1, field.maxLines)
        // Typing into the view reports a new TextValue through the value lambda, which the test
        // keeps in typed.
        field.setText("84951")
        assertEquals("84951", typed!!.text)

        val controller = FieldController()
        val manager = selection.SelectionManager(value)
        val offsets = input.OffsetMap()
        val undo = UndoHistory()
        val onKey = { _: Any? -> Unit }
        var enabled = true
        val handlers = ArrayList<KeyInputProcessor>()
        // This block runs on every pass. It reads the modifier's captured onKeyEvent field by
        // reflection and keeps the KeyInputProcessor bound to it, so the first composition and the
        // two below give three entries.
        val (_, keys) = host { composer ->
            val modifier = KeyInputLambda(controller, manager, value, enabled, false, offsets, undo, onKey, 0)
                .invoke(y0.l_2.a, composer, 0)
            val captured = modifier.javaClass.declaredFields.single { it.name.contains("onKeyEvent") }
            captured.isAccessible = true
            handlers.add((captured.get(modifier) as CallableReference).boundReceiver as KeyInputProcessor)
        }
        // A second pass with unchanged inputs.
        keys.compose()
        enabled = false
        // A third pass with only enabled changed.
        keys.compose()
        // Equal inputs keep the same handler; a changed one builds a new handler over the remembered parts.
        assertSame(handlers[0], handlers[1])
        assertNotSame(handlers[1], handlers[2])
        assertFalse(handlers[2].editable)
        // The prepared selection and key mapping carry over to the rebuilt handler.
        assertSame(handlers[0].preparedSelection, handlers[2].preparedSelection)
        assertSame(handlers[0].keyMapping, handlers[2].keyMapping)
    }

    @Test fun layoutHelpersDrawBoxContentAndKeepOnePopup() {
        val label = { text: String -> u0.b_2(true, text.hashCode(), { c: Any?, _: Any? ->
            (c as m0.p_2).emit(TextView(c.context).apply { this.text = text }); Unit }) }
        var shown = true
        val (root, host) = host { composer ->
            LayoutHelpers.renderBox(s.k_2(), { Unit }, { _: Any? -> Unit }, null, true, label("Копировать"), composer, 0)
            // This content goes into a popup window rather than into root, which is why root only
            // lists the first label.
            if (shown) LayoutHelpers.attachComposition(a0.n_2(0, null, null), t2.p_2(), label("Меню"), composer, 0)
        }
        assertEquals(listOf("Копировать"), texts(root))
        // The latest popup the application showed is read again after recomposing, to check that
        // the same object is still showing.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        assertEquals(listOf("Меню"), texts(popup.contentView))
        host.compose()
        // A new pass keeps the same popup; leaving the composition dismisses it.
        assertSame(popup, shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow)
        assertTrue(popup.isShowing)
        shown = false
        host.compose()
        assertFalse(popup.isShowing)
    }
}

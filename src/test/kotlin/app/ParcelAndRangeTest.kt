/*
 * Robolectric tests for the parcel field readers and writers and for small number, range,
 * character, color and layout helpers. parcel runs a writer and rewinds to position 0, so readers
 * start at the first header. refused runs a reader over such a parcel and returns the message of
 * the exception it must throw. Exact values and message texts are compared, so any change in
 * rounding, order or wording in these helpers shows up here.
 */
package app

import android.graphics.Color
import android.graphics.Rect
import android.os.Parcel
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import app.callscreen.MultiAdapter
import app.ui.SettingsUi
import app.ui.permission.*
import app.ui.util.LayoutHelpers
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The safe-parcel fields and the number and range helpers. */
@RunWith(RobolectricTestRunner::class)
class ParcelAndRangeTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun parcel(write: (Parcel) -> Unit) = Parcel.obtain().also { write(it); it.setDataPosition(0) }

    private fun refused(read: (Parcel) -> Unit, write: (Parcel) -> Unit): String =
        assertThrows(b7.d_2::class.java) { read(parcel(write)) }.message!!

    @Test fun objectFieldsReadBackWhatTheWritersWrite() {
        val p = parcel {
            // The returned start is what finishObjectHeader needs to write the object's total size
            // once every field is in.
            val start = writeObjectHeader(it, 0x4f45)
            // The field id sits in the header's low 16 bits, as the read loop's mask shows; an int
            // payload takes 4 bytes.
            writeSmallHeader(it, 1, 4); it.writeInt(-7)
            writeSmallHeader(it, 2, 4); it.writeInt(2)
            writeStringField(it, 3, "Москва")
            // A null string writes no field at all, so id 4 never turns up when reading back.
            writeStringField(it, 4, null)
            writeParcelable(it, 5, Rect(1, 2, 3, 4), 0)
            writeParcelableArray(it, 6, arrayOf(Rect(5, 6, 7, 8), null), 0)
            writeParcelableList(it, 7, listOf(null, Rect(0, 0, 1, 1)))
            writeSmallHeader(it, 8, 8); it.writeLong(99)
            // A field of size 0 reads back as a null parcelable.
            writeSmallHeader(it, 9, 0)
            finishObjectHeader(it, start)
        }
        // The returned end offset bounds the loop, which reads headers until it and dispatches on
        // the id.
        val end = SettingsUi.beginObjectHeader(p)
        val read = HashMap<Int, Any?>()
        while (p.dataPosition() < end) {
            val header = p.readInt()
            read[header and 0xffff] = when (header and 0xffff) {
                1 -> SettingsUi.readInt(p, header)
                2 -> SettingsUi.readBoolean(p, header)
                3 -> SettingsUi.readStringField(p, header)
                5, 9 -> SettingsUi.readParcelable(p, header, Rect.CREATOR)
                6, 7 -> SettingsUi.readTypedArray(p, header, Rect.CREATOR)!!.toList()
                else -> SettingsUi.skipField(p, header)
            }
        }
        // The loop must stop exactly at end for enforceEnd to pass.
        SettingsUi.enforceEnd(p, end)
        assertEquals(-7, read[1])
        assertEquals(true, read[2])
        assertEquals("Москва", read[3])
        assertFalse(read.containsKey(4))
        assertEquals(Rect(1, 2, 3, 4), read[5])
        assertEquals(listOf(Rect(5, 6, 7, 8), null), read[6])
        assertEquals(listOf(null, Rect(0, 0, 1, 1)), read[7])
        assertNull(read[9])
        assertEquals(p.dataSize(), p.dataPosition())
    }

    @Test fun readersRefuseBadHeadersAndSizes() {
        // An id other than 0x4f45 is refused; the message shows the whole header int, whose upper
        // half holds 0xffff.
        assertTrue(refused(SettingsUi::beginObjectHeader) { writeObjectHeader(it, 0x1234); it.writeInt(1) }
            .startsWith("Expected object header. Got 0xffff1234"))
        // A small header claiming 64 bytes from start 4 would end at 68, past the parcel's data,
        // so it is refused.
        assertTrue(refused(SettingsUi::beginObjectHeader) { writeSmallHeader(it, 0x4f45, 64); it.writeInt(1) }
            .startsWith("Size read is invalid start=4 end=68"))
        // readInt accepts only a size of 4.
        assertTrue(refused({ SettingsUi.readInt(it, it.readInt()) }) { writeSmallHeader(it, 1, 8); it.writeLong(1) }
            .startsWith("Expected size 4 got 8 (0x8)"))
        // enforceEnd is called before the field is read, so the position is short of end and it
        // refuses. End 16 covers the 8 header bytes plus the field's 4-byte header and 4-byte int.
        assertTrue(refused({ SettingsUi.enforceEnd(it, SettingsUi.beginObjectHeader(it)) }) {
            val start = writeObjectHeader(it, 0x4f45)
            writeSmallHeader(it, 1, 4); it.writeInt(3)
            finishObjectHeader(it, start)
        }.startsWith("Overread allowed size end=16"))
    }

    @Test fun coerceHelpersClampAndRefuseEmptyRanges() {
        assertEquals(5, coerceInInt(9, 1, 5))
        assertEquals(1, coerceInInt(-3, 1, 5))
        // A range of one value returns that value.
        assertEquals(3, coerceInInt(8, 3, 3))
        assertEquals(10L, coerceInLong(11L, 0L, 10L))
        assertEquals(0.5f, coerceInFloat(0.2f, 0.5f, 1f))
        assertEquals(0.25, coerceInDouble(0.25, 0.0, 1.0), 0.0)
        // NaN compares false with both bounds, so it comes back unchanged.
        assertTrue(coerceInDouble(Double.NaN, 0.0, 1.0).isNaN())
        assertEquals(1f, coerceInRange(0f, 1f..3f))
        assertEquals(3f, coerceInRange(5f, 1f..3f))
        assertEquals(2f, coerceInRange(2f, 1f..3f))
        val empty = "Cannot coerce value to an empty range: maximum 1 is less than minimum 2."
        // An empty range is refused whatever the value, and the message names both bounds.
        assertEquals(empty, assertThrows(IllegalArgumentException::class.java) { coerceInInt(0, 2, 1) }.message)
        assertEquals("Cannot coerce value to an empty range: maximum 1.0 is less than minimum 2.0.",
            assertThrows(IllegalArgumentException::class.java) { coerceInDouble(0.0, 2.0, 1.0) }.message)
        assertThrows(IllegalArgumentException::class.java) { coerceInLong(0, 2, 1) }
        assertThrows(IllegalArgumentException::class.java) { coerceInFloat(0f, 2f, 1f) }
        assertThrows(IllegalArgumentException::class.java) { coerceInRange(0f, 2f..1f) }
    }

    @Test fun radixAndIntRanges() {
        checkRadix(2); checkRadix(36)
        assertEquals("radix 37 was not in valid range 2..36",
            assertThrows(IllegalArgumentException::class.java) { checkRadix(37) }.message)
        assertThrows(IllegalArgumentException::class.java) { checkRadix(1) }
        val range = untilRange(0, 5)
        // The end is excluded: 0 until 5 is 0..4 with step 1.
        assertEquals(listOf(0, 4, 1), listOf(range.first, range.last, range.step))
        // Nothing lies below Int.MIN_VALUE, so the shared empty range is returned.
        assertSame(IntRange.EMPTY, untilRange(3, Int.MIN_VALUE))
    }

    @Test fun charAndColorRules() {
        assertTrue('a'.charsEqualIgnoreCase('A', true))
        assertFalse('a'.charsEqualIgnoreCase('A', false))
        assertFalse('a'.charsEqualIgnoreCase('b', true))
        assertTrue('\u03F4'.charsEqualIgnoreCase('\u03B8', true)) // upper cases differ, lower cases agree
        assertTrue('\u00A0'.isWhitespaceOrSpace())
        assertTrue('\t'.isWhitespaceOrSpace())
        assertFalse('x'.isWhitespaceOrSpace())
        // The expected value matches the second color's alpha of 200 halved to 100 and laid over
        // opaque white: each channel is 255 − 100 = 155, 0x9B, fully opaque.
        assertEquals(0xFF9B9B9B.toInt(), applyAlphaToColor(0.5f, Color.WHITE, 0xC8000000.toInt()))
        val view = View(ContextThemeWrapper(app, android.R.style.Theme_Material_Light))
        val accent = view.context.obtainStyledAttributes(intArrayOf(android.R.attr.colorAccent)).getColor(0, 0)
        // The color must agree with a direct read of the attribute from the view's theme.
        assertEquals(accent, resolveColorAttr(view, android.R.attr.colorAccent))
        assertTrue(assertThrows(IllegalArgumentException::class.java) {
            // An attribute that is not a color is refused, and the message names the view class
            // and the attribute.
            resolveColorAttr(view, android.R.attr.layout_width)
        }.message!!.startsWith("android.view.View requires a value for the android:attr/layout_width attribute"))
    }

    @Test fun lineHeightAddsTheDifferenceToTheFontsSpacing() {
        val view = TextView(app)
        val natural = view.paint.getFontMetricsInt(null)
        // Asking for 5 px more than the font's natural line height adds exactly 5 as extra
        // spacing; a negative height is refused.
        SettingsUi.setLineHeight(view, natural + 5)
        assertEquals(5f, view.lineSpacingExtra)
        assertThrows(IllegalArgumentException::class.java) { SettingsUi.setLineHeight(view, -1) }
    }

    @Test fun clampScrollFollowsItsWorkedValues() {
        val plain = listOf(5, 50, 95, 120).map { SettingsUi.clampScroll(10, it, 100, false) }
        val ranged = listOf(5, 50, 95, 120).map { SettingsUi.clampScroll(10, it, 100, true) }
        assertEquals(listOf(5, 10, 0, -20), plain)
        assertEquals(listOf(10, 10, 5, 0), ranged)
        assertEquals(2, SettingsUi.clampScroll(10, 8, 15, true))
    }

    @Test fun findIndexFollowsTheKeyOrKeepsTheLastIndex() {
        val items = w.i_2(listOf("a", "b", "c"))
        // A key found at the last index, or elsewhere, gives its current index, even when the last
        // index (5) lies past the three items. A missing or null key keeps the last index, here 1
        // or 4.
        assertEquals(1, SettingsUi.findIndex(1, "b", items))
        assertEquals(2, SettingsUi.findIndex(0, "c", items))
        assertEquals(0, SettingsUi.findIndex(5, "a", items))
        assertEquals(1, SettingsUi.findIndex(1, "gone", items))
        assertEquals(4, SettingsUi.findIndex(4, null, items))
    }

    @Test fun intervalSearchFindsTheEntryCoveringTheTarget() {
        val intervals = o0.d_2()
        // Four entries start at 0, 10, 20 and 30, each with 10 as its second argument.
        for (start in listOf(0, 10, 20, 30)) intervals.b(x.f_2(start, 10, null))
        // Each target maps to the entry whose start is at or below it; 99, past every entry, maps
        // to the last one.
        assertEquals(listOf(0, 1, 1, 2, 2, 3, 3), listOf(5, 10, 15, 20, 25, 30, 99).map { LayoutHelpers.binarySearchIndex(it, intervals) })
        // An empty list yields 0.
        assertEquals(0, LayoutHelpers.binarySearchIndex(7, o0.d_2()))
    }

    @Test fun arrayEditsReturnNewArrays() {
        val list = arrayOf<Any?>("x", "y")
        // The pair goes in at index 1 of a new array, and the source array is left as it was.
        val inserted = LayoutHelpers.insertPair(list, 1, "a", "b")
        assertEquals(listOf("x", "a", "b", "y"), inserted.toList())
        assertEquals(listOf("x", "y"), list.toList())
        // removePair drops two elements from the index and removeElement drops one, each into a
        // new array.
        assertEquals(listOf("x", "y"), LayoutHelpers.removePair(inserted, 1).toList())
        assertEquals(listOf("x", "b", "y"), LayoutHelpers.removeElement(inserted, 1).toList())
    }

    @Test fun numberHelpers() {
        assertEquals(3f, LayoutHelpers.cubeRoot(27f), 1e-5f)
        // 0.1 cubed is 0.001, so the small input checks precision near zero.
        assertEquals(0.1f, LayoutHelpers.cubeRoot(0.001f), 1e-6f)
        // The value is shifted right by the second argument: 0b1111100000 shifted by 5 is 0b11111,
        // 31.
        assertEquals(31, LayoutHelpers.extractBits(0b1111100000, 5))
        assertEquals(6, LayoutHelpers.extractBits(0b110, 0))
        assertEquals(3f, LayoutHelpers.lerp(2f, 4f, 0.5f))
        // The fraction is not clamped: 2 + 2 × (4 − 2) = 6.
        assertEquals(6f, LayoutHelpers.lerp(2f, 4f, 2f))
        // The fraction comes first: 0 + 0.25 × 10 = 2.5, which rounds to 3.
        assertEquals(3, LayoutHelpers.lerpInt(0.25f, 0, 10))
        assertEquals(-5, LayoutHelpers.lerpInt(0f, -5, 5))
        // The results match a rounded-up division: 5 by 2 gives 3, 4 by 2 gives 2, 3 by 1 gives 3
        // and 0 by 2 gives 0.
        assertEquals(listOf(3, 2, 3, 0), listOf(5 to 2, 4 to 2, 3 to 1, 0 to 2).map { MultiAdapter.countSegments(it.first, it.second) })
    }
}

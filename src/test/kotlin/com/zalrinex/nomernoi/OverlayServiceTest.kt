/*
 * Drives OverlayService under Robolectric. Each test builds the service from an Intent whose
 * extras mimic a started call. It then reads the card back as text with screenText, clicks its
 * buttons or feeds it touch events. A LookupServer is started on port 8888 before every test and
 * stopped after it. Every service built through overlay is kept in started, so the teardown
 * destroys it. Lookups and votes run on real threads, so results that depend on the server are
 * polled with waitFor while the main looper is drained.
 */
package com.zalrinex.nomernoi

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zalrinex.nomernoi.data.PreferencesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import server.LookupServer
import start.DeviceCallLog.Companion.screenText

/** The overlay card during a call, run from OverlayService as Android starts it. */
@RunWith(RobolectricTestRunner::class)
class OverlayServiceTest {
    private val spam = "+7 (495) 123-45-67"   // numbers.tsv: score 92, Москва, 2 likes, 57 dislikes
    private lateinit var server: LookupServer

    private val started = ArrayList<ServiceController<OverlayService>>()

    @Before fun start() { server = LookupServer().start(8888) }

    @After fun stop() {
        started.forEach { it.destroy() }
        server.stop()
    }

    /** Starts the overlay with [extras] as startService would. */
    private fun overlay(vararg extras: Pair<String, Any>): OverlayService {
        val intent = Intent(RuntimeEnvironment.getApplication(), OverlayService::class.java)
        // Each extra is put with the typed putExtra overload that matches its runtime type.
        // Anything that is neither Int nor Boolean is cast to String, so any other type fails with
        // ClassCastException.
        for ((k, v) in extras) if (v is Int) intent.putExtra(k, v) else if (v is Boolean) intent.putExtra(k, v) else intent.putExtra(k, v as String)
        // The controller is recorded before create, so even a start that throws is destroyed in
        // stop. create then startCommand with flags 0 and start id 1 runs onCreate before
        // onStartCommand, as Android does.
        return Robolectric.buildService(OverlayService::class.java, intent).also { started += it }.create().startCommand(0, 1).get()
    }

    /** The extras SpamLookupCoroutine puts for a screened call. */
    private fun screened(isContact: Boolean) = overlay("PHONE_NUMBER" to spam, "SPAM_SCORE" to 92,
        "NAME" to "Коллекторское агентство", "REGION" to "Москва", "IS_CONTACT" to isContact, "PRELOADED" to true)

    /**
     * Throws if the service has not built its overlay view.
     */
    private fun screen(s: OverlayService) = screenText(s.overlayView!!)

    /** Runs main-looper work until [done] holds (background lookups run on real threads); up to 5 s. */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Checked once more after the loop, so a condition that never holds within 5 s fails the
        // test here.
        assertTrue(done())
    }

    /** The button whose label or icon description starts with [label]. */
    private fun button(v: View, label: String): View? {
        // A prefix match, so a label such as Полезный still finds the button once a count is
        // appended, as in Полезный (1).
        fun has(x: View): Boolean = (x as? TextView)?.text?.startsWith(label) == true ||
            (x as? ImageView)?.contentDescription?.startsWith(label) == true ||
            (x is ViewGroup && (0 until x.childCount).any { has(x.getChildAt(it)) })
        // Only views tagged Button count. The search is depth-first and returns the first such
        // view whose subtree holds a matching text or icon description.
        if (v.tag == "Button" && has(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) button(v.getChildAt(i), label)?.let { return it }
        return null
    }

    /** A finger on the card's non-button area moving vertically through [ys] (raw screen coordinates). */
    private fun drag(s: OverlayService, vararg ys: Float) {
        // The card is the first child of the overlay root, and events go straight to it at a fixed
        // x of 5.
        val card = (s.overlayView as ViewGroup).getChildAt(0)
        val t0 = SystemClock.uptimeMillis()
        ys.forEachIndexed { i, y ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; ys.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // Event times step 10 ms apart from one shared down time, so the events form a single
            // gesture.
            val e = MotionEvent.obtain(t0, t0 + 10L * i, action, 5f, y, 0)
            card.dispatchTouchEvent(e)
            e.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun screenedCallShowsCardAndVoteUpdatesCounts() {
        val s = screened(false)
        shadowOf(Looper.getMainLooper()).idle()
        // The extras carry no counts, so both vote buttons show bare labels.
        assertEquals(listOf(spam, "[Закрыть]", "Коллекторское агентство", "Москва", "92%", "[Спам]", "[Полезный]"), screen(s))   // no counts in the extras

        button(s.overlayView!!, "Полезный")!!.performClick()
        val looper = shadowOf(Looper.getMainLooper())   // recompositions were posted before the vote goes out
        // Runs one posted task at a time and stops as soon as the last label changes. The card is
        // therefore checked after its own update but before the server's reply is applied.
        while (screen(s).last() == "[Полезный]" && !looper.isIdle) looper.runOneTask()
        // The vote is counted locally first: Полезный goes from no count to 1.
        assertEquals(listOf("[Спам]", "[Полезный (1)]"), screen(s).takeLast(2))

        waitFor { screen(s).takeLast(2) == listOf("[Спам (57)]", "[Полезный (3)]") }   // the stand-in counted the vote: 2 + 1
    }

    @Test fun numberAloneIsLookedUpByTheOverlay() {
        val s = overlay("PHONE_NUMBER" to spam)
        // Given only the number, the service fetches the name, region, score and counts itself.
        // The card then matches the screened one, with the server's counts of 57 and 2.
        waitFor { screen(s) == listOf(spam, "[Закрыть]", "Коллекторское агентство", "Москва", "92%", "[Спам (57)]", "[Полезный (2)]") }
    }

    @Test fun verticalDragMovesWindowStaysBelowTopAndIsRemembered() {
        val s = screened(false)
        val slop = ViewConfiguration.get(s).scaledTouchSlop
        val y0 = s.layoutParams!!.y
        drag(s, 5f, 55f, 85f, 85f)
        // The drag runs 5 → 55 → 85 → 85, 80 px in all. The window is expected to move by 80 minus
        // the touch slop, the distance used up before the motion counts as a drag.
        assertEquals(y0 + 80 - slop, s.layoutParams!!.y)
        // The new y is also written to preferences.
        assertEquals(y0 + 80 - slop, PreferencesManager(s).overlayPosY)

        assertEquals(y0 + 80 - slop, screened(false).layoutParams!!.y)   // the next overlay opens there

        drag(s, 300f, 200f, -400f, -400f)
        // This drag goes up 700 px, from 300 to -400, which is more than the window's offset. So y
        // is clamped at 0, and 0 is saved.
        assertEquals(0, s.layoutParams!!.y)
        assertEquals(0, PreferencesManager(s).overlayPosY)
    }

    @Test fun closeButtonStopsService() {
        val s = screened(false)
        button(s.overlayView!!, "Закрыть")!!.performClick()
        // Tapping close must make the service call stopSelf, which the shadow records.
        assertTrue(shadowOf(s).isStoppedBySelf)
    }

    @Test fun callEndClosesOnlyContactsOverlay() {
        val contact = screened(true)
        val other = screened(false)
        // The end of the call is signalled by a PHONE_STATE broadcast with state IDLE, sent while
        // both overlays are running.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("android.intent.action.PHONE_STATE").putExtra("state", "IDLE"))
        shadowOf(Looper.getMainLooper()).idle()
        // Only the overlay started with IS_CONTACT true stops itself when the call ends; the other
        // one stays.
        assertTrue(shadowOf(contact).isStoppedBySelf)
        assertFalse(shadowOf(other).isStoppedBySelf)
    }
}

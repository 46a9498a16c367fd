/*
 * Drives MainActivity under Robolectric with a LookupServer and an installed DeviceCallLog,
 * reading the screen through screenText in view-tree order to check the call list, the vote
 * buttons and the call-screening status card. Other tests compose single rows through CallLogRow
 * to check text colours, icon pixels and the row shown before lookup data arrives. The last two
 * call VoteLambda and NumberCheckCoroutine directly to check that votes and lookups are dropped
 * when their row has no data or has moved. Helpers search the view tree depth first, and the
 * server is restarted around each test.
 */
package com.zalrinex.nomernoi

import android.Manifest
import android.app.role.RoleManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.calls.ui.NumberCheckCoroutine
import app.calls.ui.VoteLambda
import app.settings.SettingsViewModel
import app.theme.AppColors
import app.ui.permission.CallLogRow
import com.zalrinex.nomernoi.data.NumberRepository
import com.zalrinex.nomernoi.data.PreferencesManager
import com.zalrinex.nomernoi.model.CallLogItem
import com.zalrinex.nomernoi.model.NumberInfo
import com.zalrinex.nomernoi.model.VoteType
import io.appmetrica.analytics.AppMetrica
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSettings
import server.LookupServer
import start.DeviceCallLog
import start.DeviceCallLog.Call
import start.DeviceCallLog.Companion.screenText

/** The main screen lists the call log with lookup results (stubs/server/numbers.tsv) and votes. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val spam = "+7 495 123-45-67"    // score 92, Москва, 2 likes, 57 dislikes
    private val poll = "+7 812 234-56-78"    // score 64, Санкт-Петербург, 5 / 18
    private val delivery = "+7 916 111-22-33" // score 3, no region, 31 / 1
    /**
     * Started before and stopped after each test, so vote counts begin from the server's data
     * every time.
     */
    private lateinit var server: LookupServer

    @Before fun start() { server = LookupServer().start() }
    @After fun stop() = server.stop()

    /** Runs the main looper until [done] holds, for at most 5 s (lookups run on real threads). */
    private fun idleUntil(done: () -> Boolean) {
        // The body runs at least once and returns as soon as done holds. On timeout it returns
        // quietly, so the caller's own assertion reports the failure.
        val deadline = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < deadline)
    }

    /**
     * Pre-order depth-first search that returns the first match, checking a parent before its
     * children.
     */
    private fun find(v: View, pred: (View) -> Boolean): View? {
        if (pred(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), pred)?.let { return it }
        return null
    }

    /**
     * Buttons carry the tag "Button" and a single text starting with "[" and the label, so "Спам
     * (57)" matches "[Спам (57)]". Throws if no such button exists.
     */
    private fun button(root: View, label: String) = find(root) { it.tag == "Button" && screenText(it).single().startsWith("[$label") }!!

    /** The name of the vector a button's icon draws (the filled thumb marks the user's vote). */
    private fun iconOf(button: View): String {
        // Reads the synthetic outer-instance field this$0 from the drawable's class and returns
        // the name of that enclosing object.
        val drawable = (find(button) { it is ImageView } as ImageView).drawable
        return (drawable.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(drawable) as k1.e_2).name
    }

    /**
     * Same pattern and default locale as the rows use, so dates compare as strings.
     */
    private fun date(millis: Long) = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(Date(millis))

    /**
     * Asks the server directly, which shows the vote counts it has recorded.
     */
    private fun lookedUp(number: String) = runBlocking { NumberRepository().checkNumber(number, "") }

    /**
     * The installed calls are 1 day, 1 hour and 2 hours old, and the list shows them newest first:
     * spam, poll, then the contact's call. A dislike on spam moves 57 to 58 and a like on poll
     * moves 5 to 6, each filling its thumb icon and logging one user_vote event.
     */
    @Test fun mainScreenListsCallsWithLookupsAndVotes() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)
        val now = System.currentTimeMillis()
        // 86_400_000 ms is one day, 3_600_000 is one hour and 7_200_000 is two hours.
        DeviceCallLog.install(Call(delivery, now - 86_400_000, "Мама"), Call(spam, now - 3_600_000, null), Call(poll, now - 7_200_000, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).create()
        val root = activity.get().window.decorView
        // Checked right after create, before start and resume, while the list still shows the
        // empty placeholder.
        assertTrue(screenText(root).toString(), screenText(root).contains("Загрузка или история пуста..."))
        activity.start().postCreate(null).resume().visible()
        val rows = listOf(
            date(now - 3_600_000), "Коллекторское агентство", spam, "92%", "Москва", "[Спам (57)]", "[Полезный (2)]",
            date(now - 7_200_000), "Опрос населения", poll, "64%", "Санкт-Петербург", "[Спам (18)]", "[Полезный (5)]",
            date(now - 86_400_000), "Мама", delivery, "Служба доставки", "3%", "[Спам (1)]", "[Полезный (31)]",
        )
        // indexOfSubList needs the whole run to be contiguous and in order, so both row order and
        // field order within each row are checked.
        idleUntil { Collections.indexOfSubList(screenText(root), rows) >= 0 }
        assertTrue(screenText(root).toString(), Collections.indexOfSubList(screenText(root), rows) >= 0)
        assertFalse(screenText(root).contains("Загрузка или история пуста..."))

        // Counting events first means only the two vote events are compared later.
        val events = AppMetrica.reportedEvents.size
        assertEquals("Outlined.ThumbDown", iconOf(button(root, "Спам (57)")))
        button(root, "Спам (57)").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The button's label now carries the new count, so it is found again by that label.
        assertEquals("Filled.ThumbDown", iconOf(button(root, "Спам (58)")))
        button(root, "Полезный (5)").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Filled.ThumbUp", iconOf(button(root, "Полезный (6)")))
        assertEquals(listOf("user_vote" to mapOf("vote" to "dislike"), "user_vote" to mapOf("vote" to "like")), AppMetrica.reportedEvents.drop(events))
        // Polls until the server has recorded both votes, since they are sent on other threads.
        idleUntil { lookedUp(spam).dislikes == 58 && lookedUp(poll).likes == 6 }
        assertEquals(58 to 6, lookedUp(spam).dislikes to lookedUp(poll).likes) // counted by the lookup stand-in
        // Once the server has replied, the spam row still shows the counts including the user's
        // vote.
        assertTrue(Collections.indexOfSubList(screenText(root), listOf("Москва", "[Спам (58)]", "[Полезный (2)]")) >= 0) // after its reply

        // No call-screening role: the card names it; once the role and overlays are granted a tap refreshes it.
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_CALL_SCREENING)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screenText(root).containsAll(listOf("Нет роли фильтра звонков", "Нажмите, чтобы исправить")))
        // The card is the clickable non-button view whose text names the missing role.
        find(root) { it.isClickable && it.tag != "Button" && screenText(it).contains("Нет роли фильтра звонков") }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screenText(root).contains("Защита активна"))
        assertFalse(screenText(root).contains("Нажмите, чтобы исправить"))
    }

    /** One call-log row composed as the list composes it. */
    private fun row(item: CallLogItem): View {
        val root = FrameLayout(app)
        // Composes one CallLogRow with a vote callback that does nothing into a plain FrameLayout.
        m0.ComposeHost(root, null) { c, _ -> CallLogRow(item, { _: Any? -> Unit }, c, 0) }.compose()
        return root
    }

    /**
     * Returns null when no TextView shows exactly that text, which the colour test reads as "no
     * badge".
     */
    private fun colourOf(root: View, text: String) = (find(root) { it is TextView && it.text.toString() == text } as TextView?)?.currentTextColor

    @Test fun nameColourAndBadgeFollowTheScore() {
        // Shifting each packed colour right by 32 and taking toInt keeps its upper 32 bits as an
        // ARGB int.
        val high = (AppColors.HighSpamText ushr 32).toInt()
        val low = (AppColors.LowSpamText ushr 32).toInt()
        val orange = 0xFFF57C00.toInt()
        val plain = 0xFF1D1B20.toInt() // the theme's onSurface
        // score, contact name -> name colour, badge colour (null: no badge)
        val cases = listOf(51 to null, 50 to null, 11 to null, 10 to null, 0 to null, 92 to "Мама")
        // Scores above 50 colour the name and badge high, scores 11 to 50 show an orange name with
        // a low badge, score 10 gives a plain name with a low badge, and score 0 shows no badge. A
        // contact's name stays plain even at score 92.
        val seen = cases.map { (score, contact) ->
            val root = row(CallLogItem("+7 900 000-00-$score", 1_700_000_000_000, contact, NumberInfo("7900", "n$score", score, "R", 1, 1)))
            colourOf(root, contact ?: "n$score") to colourOf(root, "$score%")
        }
        assertEquals(listOf(high to high, orange to low, orange to low, plain to low, plain to null, plain to high), seen)

        // Without lookup data the row shows the number and "Поиск...", and offers no vote.
        val pending = row(CallLogItem("+7 900 111-22-33", 1_700_000_000_000, null))
        assertEquals(listOf(date(1_700_000_000_000), "+7 900 111-22-33", "Поиск..."), screenText(pending))
    }

    /** The colour at the centre of the first icon under [root], drawn at 24 x 24 px. */
    private fun iconColour(root: View): Int {
        // The drawable is drawn at 24 x 24 and the centre pixel (12, 12) is sampled.
        val bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)
        (find(root) { it is ImageView } as ImageView).drawable.apply { setBounds(0, 0, 24, 24) }.draw(Canvas(bitmap))
        return bitmap.getPixel(12, 12)
    }

    /** Icons with no drawing of their own show their placeholder image in its own colour; the window adds no title bar. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun placeholderIconsShowInTheirOwnColoursUnderOneTitleBar() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A null actionBar shows that the window adds no title bar of its own.
        assertNull(activity.actionBar)
        assertEquals(0xFFF9A825.toInt(), iconColour(activity.window.decorView)) // the status card's warning: no role
        val item = CallLogItem(spam, 1L, null, NumberInfo(spam, "n", 92, "R", 1, 1))
        // Two copies of the same item differ only in userVote, so any colour change comes from the
        // vote.
        val thumbs = listOf(VoteType.NONE, VoteType.DISLIKE).map { iconColour(row(item.copy(userVote = it))) }
        assertEquals(listOf(0xFFBA68C8.toInt(), (AppColors.SpamColor ushr 32).toInt()), thumbs) // unvoted apart from voted
    }

    /**
     * bare has no lookup data, and gone is absent from the list. Both votes must be dropped: the
     * list is unchanged, no event is reported, and the server still holds 57 and 5.
     */
    @Test fun voteIsIgnoredForRowWithoutDataOrGoneFromTheList() {
        val bare = CallLogItem(spam, 1L, null)
        val gone = CallLogItem(poll, 2L, null, NumberInfo(poll, "Опрос населения", 64))
        val list = w0.q_2<CallLogItem>().apply { add(bare) }
        val events = AppMetrica.reportedEvents.size
        val viewModel = SettingsViewModel(app)
        VoteLambda(viewModel, bare, list).invoke(VoteType.DISLIKE)
        VoteLambda(viewModel, gone, list).invoke(VoteType.LIKE)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(bare), list)
        assertEquals(events, AppMetrica.reportedEvents.size)
        assertEquals(57, lookedUp(spam).dislikes)
        assertEquals(5, lookedUp(poll).likes)
    }

    @Test fun staleLookupIsNotWritten() {
        val a = CallLogItem(spam, 1L, null)
        val b = CallLogItem(poll, 2L, null)
        val c = CallLogItem(delivery, 3L, null)
        // Each lookup carries the index its item had when it started, and writes only if that
        // index still holds the same item.
        val list = w0.q_2<CallLogItem>().apply { add(b); add(a); add(c) } // a was first when its lookup started
        val prefs = PreferencesManager(app)
        // a at index 0 finds b there, and a at index 3 is past the end, so neither writes; c at
        // index 2 matches and receives its info.
        val jobs = listOf(0 to a, 3 to a, 2 to c).map { (index, item) ->
            val lookup = NumberCheckCoroutine(NumberRepository(), item, prefs, index, list)
            // Launched on Dispatchers.Main, so the lookups advance only while idleUntil idles the
            // main looper.
            CoroutineScope(Dispatchers.Main).launch { lookup(this) }
        }
        idleUntil { jobs.all { it.isCompleted } }
        // Only c is replaced, by a copy carrying the server's data for the delivery number; b and
        // a keep no info.
        assertEquals(listOf(b, a, c.copy(info = NumberInfo(delivery, "Служба доставки", 3, "", 31, 1))), list)
    }
}

/*
 * Exercises each job of MultiAdapter, whose constructor argument decides what the adapter wraps: a
 * multi-value map, a reflective instance factory, a profile-install result, menu and popup
 * callbacks, CoordinatorLayout insets, app-set-ID errors, a view-model store, or a resizable
 * transform host. Each test builds its own adapter and checks either the wrapped target or the
 * side effects on the objects it was given. Robolectric supplies the Android classes, the main
 * looper clock and the log shadow. The factory field is the only state shared by calls within a
 * test, and JUnit builds a fresh test instance for each test.
 */
package app.callscreen

import android.content.BroadcastReceiver
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.profileinstaller.ProfileInstallReceiver
import collection.OpenHashMap
import collection.ValueSet
import java.io.IOException
import java.time.Duration
import java.util.EnumSet
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import layout.ChildLayoutParams
import menus.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLog
import viewcompat.InsetsCompat

/** MultiAdapter's library parts (multi-value map, instance factory, callbacks, transforms). */
@RunWith(RobolectricTestRunner::class)
class MultiAdapterTest {
    /**
     * Has a public no-argument constructor, so the shared factory can build it by reflection.
     */
    class Counter : ViewModel()
    /**
     * Throws from its initializer, so the factory test can check that the original exception
     * survives as the cause.
     */
    class Failing { init { throw IllegalStateException("boom") } }
    /**
     * Exists only so that reflection can read the generic types of its fields: one EnumSet with a
     * concrete element type and one with a wildcard.
     */
    class Types { lateinit var units: EnumSet<TimeUnit>; lateinit var any: EnumSet<*> }

    /**
     * Builds each model through its declared no-argument constructor and counts the builds, so a
     * test can tell a cached model from a new one.
     */
    private val factory = object : ViewModelProvider.Factory {
        var made = 0
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            modelClass.getDeclaredConstructor().newInstance().also { made++ }
    }

    /**
     * First put stores the bare value, a repeated put of the same value is ignored, and a
     * different value turns the entry into a ValueSet. Removing an absent value or key returns
     * false, and removing the last value clears the key.
     */
    @Test fun multiValueMapKeepsOneOrManyValuesPerKey() {
        val adapter = MultiAdapter(29)
        val map = adapter.target as OpenHashMap
        val one = "one"
        // The duplicate put must not turn the entry into a set; the next assertSame checks that
        // the value is still stored bare.
        adapter.putEntry("k", one); adapter.putEntry("k", one)
        assertSame(one, map.valueFor("k"))
        adapter.putEntry("k", "two")
        assertTrue(map.valueFor("k") is ValueSet)
        assertFalse(adapter.removeEntry("k", "three"))
        assertFalse(adapter.removeEntry("missing", one))
        assertTrue(adapter.removeEntry("k", one))
        assertTrue(adapter.removeEntry("k", "two"))
        assertNull(map.valueFor("k"))
        adapter.putEntry("s", one)
        assertFalse(adapter.removeEntry("s", "two"))
        assertTrue(adapter.removeEntry("s", one))
        assertNull(map.valueFor("s"))
    }

    /**
     * One value is put under keys 0 to 11, and a second value under keys 3 and 20, so removing the
     * first value must clear eleven keys and leave key 3 holding only the second value.
     */
    @Test fun removeValueDropsItFromEveryKeyAcrossGroups() {
        val adapter = MultiAdapter(29)
        val map = adapter.target as OpenHashMap
        val value = Any(); val other = Any()
        for (key in 0 until 12) adapter.putEntry(key, value)
        adapter.putEntry(3, other); adapter.putEntry(20, other)
        adapter.removeValue(value)
        // Only key 3 survives among 0 to 11, because its entry still holds other after value is
        // removed.
        assertEquals(listOf(3), (0 until 12).filter { map.valueFor(it) != null })
        assertSame(other, map.valueFor(20))
        adapter.removeValue(other)
        assertNull(map.valueFor(3))
        assertNull(map.valueFor(20))
    }

    /**
     * A constructor argument is called directly, and anything it throws comes back as a
     * RuntimeException with the original cause. A parameterized EnumSet type yields an empty set
     * of its element type, while a raw EnumSet class or a wildcard element type raises
     * JsonFailure.
     */
    @Test fun createInstanceCallsTheNoArgumentConstructorOrMakesAnEnumSet() {
        assertEquals(ArrayList<Any>(), MultiAdapter(23, ArrayList::class.java.getConstructor()).createInstance())
        val failed = assertThrows(RuntimeException::class.java) {
            MultiAdapter(23, Failing::class.java.getConstructor()).createInstance()
        }
        assertEquals("boom", failed.cause!!.message)
        // The genericType is EnumSet<TimeUnit>, which gives createInstance the element class it
        // needs.
        val units = Types::class.java.getDeclaredField("units").genericType
        assertEquals(EnumSet.noneOf(TimeUnit::class.java), MultiAdapter(0, units).createInstance())
        assertEquals("Invalid EnumSet type: class java.util.EnumSet", assertThrows(json.JsonFailure::class.java) {
            MultiAdapter(0, EnumSet::class.java).createInstance()
        }.message)
        assertThrows(json.JsonFailure::class.java) {
            MultiAdapter(0, Types::class.java.getDeclaredField("any").genericType).createInstance()
        }
    }

    /**
     * The hand-built PendingResult gives the receiver somewhere to store a result code. Code 1
     * with no error is logged at debug level, and code 7 with an IOException is logged at error
     * level with the exception attached.
     */
    @Test fun profileResultsAreLoggedAndBecomeTheResultCode() {
        val receiver = ProfileInstallReceiver()
        receiver.setPendingResult(BroadcastReceiver.PendingResult(0, null, null, BroadcastReceiver.PendingResult.TYPE_UNREGISTERED, true, false, null, 0, 0))
        val adapter = MultiAdapter(0, receiver)
        adapter.onResult(1, null)
        assertEquals(1, receiver.resultCode)
        val failure = IOException("disk")
        adapter.onResult(7, failure)
        assertEquals(7, receiver.resultCode)
        val logs = ShadowLog.getLogsForTag("ProfileInstaller")
        // The two log entries appear in call order, each with its level and result name.
        assertEquals(listOf(Log.DEBUG to "RESULT_INSTALL_SUCCESS", Log.ERROR to "RESULT_IO_EXCEPTION"), logs.map { it.type to it.msg })
        assertSame(failure, logs[1].throwable)
    }

    /**
     * Selecting the root returns false even though the callback answers true, so only SubMenuModel
     * selections reach it. The mode change passed for the submenu reaches the callback unchanged,
     * and afterwards the root is not open.
     */
    @Test fun menuCallbacksForwardOnlySubmenus() {
        val root = MenuModel()
        val sub = SubMenuModel(root, MenuEntry(null))
        val changed = ArrayList<MenuModel>()
        val callback = object : MenuCallback {
            override fun onMenuModeChanged(menuModel: MenuModel, closeAll: Boolean) { changed += menuModel }
            override fun onMenuItemSelected(menuModel: MenuModel) = true
        }
        val adapter = MultiAdapter(0, menuview.MenuPresenterHost(root, callback))
        assertFalse(adapter.onMenuItemSelected(root))
        assertTrue(adapter.onMenuItemSelected(sub))
        adapter.onMenuModeChanged(sub, true)
        assertFalse(root.isOpen)
        assertEquals(listOf(sub), changed)
    }

    /**
     * A hover schedules the submenu to open 200 ms later on the main looper; removing the item
     * cancels the pending open. After one idle second the second shown menu is still open. A new
     * hover leaves it open at 199 ms, then at 200 ms closes it and opens sub.
     */
    @Test fun hoverOpensTheSubmenuAfter200msUnlessTheItemIsRemoved() {
        val looper = shadowOf(Looper.getMainLooper())
        val popup = CascadingPopup(Handler(Looper.getMainLooper()))
        val first = MenuModel(); val second = MenuModel()
        popup.shownMenus += ShownMenu(first); popup.shownMenus += ShownMenu(second)
        // Starting sub closed lets the last assertion see that the delayed hover opened it.
        val sub = SubMenuModel(first, MenuEntry(null)).apply { isOpen = false }
        val adapter = MultiAdapter(0, popup)
        adapter.onMenuItemHovered(first, MenuEntry(sub))
        adapter.onMenuItemRemoved(first, RoboMenuItem())
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(second.isOpen)
        adapter.onMenuItemHovered(first, MenuEntry(sub))
        looper.idleFor(Duration.ofMillis(199))
        assertTrue(second.isOpen)
        looper.idleFor(Duration.ofMillis(1))
        assertFalse(second.isOpen)
        assertTrue(sub.isOpen)
    }

    /**
     * The first insets object is kept and returned as is. A top inset of 24 makes the layout draw
     * and request a layout. Equal insets sent again request nothing, and a zero consumed inset
     * returns the layout to not drawing.
     */
    @Test fun insetsAreKeptOnceAndDecideDrawing() {
        val layout = CoordinatorLayout(RuntimeEnvironment.getApplication())
        val adapter = MultiAdapter(0, layout)
        // Laying out first clears any pending request, so isLayoutRequested afterwards reflects
        // only the insets call.
        layout.layout(0, 0, 10, 10)
        val top = InsetsCompat(24, false)
        assertSame(top, adapter.onApplyWindowInsets(layout, top))
        assertSame(top, layout.n)
        assertTrue(layout.o)
        assertFalse(layout.willNotDraw())
        assertTrue(layout.isLayoutRequested)
        // Re-laying out clears the flag again, so the next assertion shows that equal insets
        // trigger no new layout.
        layout.layout(0, 0, 10, 10)
        adapter.onApplyWindowInsets(layout, InsetsCompat(24, false))
        assertFalse(layout.isLayoutRequested)
        adapter.onApplyWindowInsets(layout, InsetsCompat(0, true))
        assertFalse(layout.o)
        assertTrue(layout.willNotDraw())
        // Children that fit system windows hand new insets to their behaviours until one consumes them.
        val seen = ArrayList<Int>()
        // Child 0 does not fit system windows and is skipped. Child 1's behaviour passes the
        // insets on unconsumed, child 2 consumes them, and child 3 is never reached, so seen ends
        // as [1, 2].
        for (index in 0..3) layout.addView(View(layout.context).apply { fitsSystemWindows = index != 0 },
            ChildLayoutParams(1, 1).apply { behavior = object : CoordinatorLayout.Behavior() {
                override fun onApplyWindowInsets(parent: CoordinatorLayout, child: View, insets: InsetsCompat) =
                    InsetsCompat(insets.systemWindowTop, index == 2).also { seen.add(index) }
            } })
        // The returned insets come from child 2's behaviour, which marked them consumed.
        assertTrue(adapter.onApplyWindowInsets(layout, InsetsCompat(24, false)).consumed)
        assertEquals(listOf(1, 2), seen)
    }

    /**
     * Status 43002 is retried on the inner source through the executor. Status 43000 and status 15
     * become failures with readable messages. Any other failure, and any successful task, is
     * returned as the same object.
     */
    @Test fun appSetIdErrorsRetryOnTheFallbackOrBecomeReadableFailures() {
        val executor = Executors.newSingleThreadExecutor()
        val adapter = MultiAdapter(0, appsetid.AppSetIdSource(appsetid.AppSetIdSource(executor)))
        // Builds a task that has already failed with a ServiceException carrying the given status
        // code.
        fun failed(code: Int) = taskimpl.TaskResult().apply { setException(api.ServiceException(api.Status(code))) }
        val retried = adapter.mapAppSetIdError(failed(43002))
        // Shutting down and waiting lets the retry queued on the executor finish before its task
        // is checked.
        executor.shutdown(); executor.awaitTermination(5, TimeUnit.SECONDS)
        assertTrue(retried.c())
        assertEquals("Failed to get app set ID due to an internal error. Please try again later.",
            adapter.mapAppSetIdError(failed(43000)).a()!!.message)
        assertEquals("The operation to get app set ID timed out. Please try again later.",
            adapter.mapAppSetIdError(failed(15)).a()!!.message)
        val other = failed(8)
        assertSame(other, adapter.mapAppSetIdError(other))
        val done = taskimpl.TaskResult().apply { setResult("id") }
        assertSame(done, adapter.mapAppSetIdError(done))
    }

    /**
     * Two lookups return one instance and the factory runs only once. The store keys it as the
     * provider's default key plus the class's canonical name. ViewModelProvider rejects an
     * anonymous class, which has no canonical name, with IllegalArgumentException.
     */
    @Test fun viewModelForKeepsOneModelPerClassInTheStore() {
        val store = ViewModelStore()
        val adapter = MultiAdapter(store, factory)
        val model = adapter.viewModelFor(Counter::class)
        assertSame(model, adapter.viewModelFor(Counter::class))
        assertEquals(1, factory.made)
        assertSame(model, store.get("androidx.lifecycle.ViewModelProvider.DefaultKey:app.callscreen.MultiAdapterTest.Counter"))
        assertThrows(IllegalArgumentException::class.java) { adapter.viewModelFor(object : ViewModel() {}::class) }
    }

    @Test fun transformCallsResizeAndScaleAroundThePivot() {
        val adapter = MultiAdapter(ViewModelStore(), factory)
        val host = adapter.target as CompositeHost
        // The matrix field is private, so it is made accessible and read by reflection from the
        // host's transform.
        val matrix = CompositeHost.Transform::class.java.getDeclaredField("matrix")
            .apply { isAccessible = true }.get(host.transform()) as Matrix
        // Scale (2, 3) about pivot (10, 20): the pivot stays put, and (11, 21) maps to (10 + 2·1,
        // 20 + 3·1) = (12, 23).
        adapter.scaleAround(2f, 3f, measure.SizePacking.pack(10f, 20f))
        val pivot = floatArrayOf(10f, 20f, 11f, 21f)
        matrix.mapPoints(pivot)
        assertArrayEquals(floatArrayOf(10f, 20f, 12f, 23f), pivot, 1e-4f)
        host.setSize(measure.SizePacking.pack(100f, 50f))
        // Shrinking a 100 x 50 size by left 10, top 5, right 20 and bottom 5 gives 100 − 30 = 70
        // by 50 − 10 = 40.
        adapter.adjustOffset(10f, 5f, 20f, 5f)
        assertEquals(70f to 40f, geom.SizeMath.width(host.size()) to geom.SizeMath.height(host.size()))
        // Taking 80 from the current width of 70 would go negative, so the call throws.
        assertThrows(IllegalArgumentException::class.java) { adapter.adjustOffset(80f, 0f, 0f, 0f) }
    }
}

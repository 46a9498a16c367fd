/*
 * Tests the settings screen of MainActivity by tapping through it as a user would. Every action
 * goes through click, which performs the tap and drains the main looper. Every check reads the
 * visible texts of the decor view through screenText. Permissions, the call-screening role, the
 * overlay grant and battery optimisation are switched through Robolectric shadows. After each
 * switch, either an activity result is delivered or the activity is paused and resumed, and the
 * screen shows the new state. The setup card lists one numbered button per missing step and drops
 * each step once it is granted.
 */
package com.zalrinex.nomernoi

import android.Manifest.permission.READ_CALL_LOG
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_PHONE_STATE
import android.app.Activity
import android.app.role.RoleManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.zalrinex.nomernoi.data.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSettings
import start.DeviceCallLog

/** The settings screen, opened from the main screen of MainActivity, and back. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private val battery = "Отключите экономию батареи"
    /**
     * The step labels as shown; steps() returns them in brackets because they are buttons.
     */
    private val step1 = "1. Включить определитель (Роль)"
    private val step2 = "2. Разрешить доступ к звонкам и контактам"
    private val step3 = "3. Разрешить работу поверх окон"

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun texts() = DeviceCallLog.screenText(activity.window.decorView)
    /**
     * Keeps the bracketed labels that start with a digit and a dot, which are the numbered step
     * buttons. For example, [1. Включить определитель (Роль)] passes and [Назад] does not.
     */
    private fun steps() = texts().filter { it.matches(Regex("\\[\\d\\..*")) }

    private fun find(v: View, pred: (View) -> Boolean): View? {
        // A depth-first search that returns the first view satisfying pred, the root included, or
        // null.
        if (pred(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), pred)?.let { return it }
        return null
    }

    /** The button whose label or icon description is [label]. */
    private fun button(label: String) = find(activity.window.decorView) {
        // The label must equal the text or content description exactly. The non-null assertion
        // makes a missing button fail the test at once.
        it.tag == "Button" && find(it) { c -> (c as? TextView)?.text?.toString() == label || c.contentDescription == label } != null
    }!!

    /**
     * Idling after the tap lets posted state changes reach the screen before the next check.
     */
    private fun click(label: String) = button(label).performClick().also { idle() }

    /** Starts MainActivity (or reuses it) and taps the main screen's settings action. */
    private fun openSettings() {
        // The activity is built only on the first call. Later calls tap the same action on the
        // existing activity, as the first test does after going back.
        if (!this::controller.isInitialized) controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        click("Открыть настройки")
    }

    /**
     * A pause and resume is what makes grants changed through shadows show up, and the battery
     * test relies on it.
     */
    private fun resume() = controller.pause().resume().also { idle() }

    /**
     * Grants the call log and contacts permissions and the call-screening role, but not the
     * overlay permission.
     */
    private fun grantCallsAndRole() {
        shadowOf(app).grantPermissions(READ_CALL_LOG, READ_CONTACTS)
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_CALL_SCREENING)
    }

    @Test fun phoneNumberIsShownAndSavedAndBackReturnsToMain() {
        openSettings()
        // An empty phone field shows as <>.
        assertTrue(texts().containsAll(listOf("Настройки", "Настройки API", "<>")))
        (find(activity.window.decorView) { it is EditText } as EditText).setText("+79001112233")
        idle()
        // Typing saves at once: after one idle, both the field and PreferencesManager hold the
        // number.
        assertTrue("<+79001112233>" in texts())
        assertEquals("+79001112233", PreferencesManager(app).userPhone)

        click("Назад")
        // Back returns to the main screen, which reports the missing role; the settings texts are
        // gone.
        assertTrue("Нет роли фильтра звонков" in texts())
        assertFalse("Настройки API" in texts())

        openSettings()
        val field = find(activity.window.decorView) { it is EditText } as EditText
        // Reopening shows the saved number in the field. Clearing the field then saves an empty
        // string.
        assertEquals("+79001112233", field.text.toString())
        field.setText("")
        idle()
        assertEquals("", PreferencesManager(app).userPhone)
    }

    @Test fun eachStepButtonLaunchesItsRequestAndItsResultRefreshesTheCard() {
        openSettings()
        val shadow = shadowOf(activity)
        assertTrue("Требуются разрешения" in texts())
        assertEquals(listOf("[$step1]", "[$step2]", "[$step3]"), steps())
        // With nothing granted, all three steps are listed and the popup test button is disabled.
        assertFalse(button("Тест всплывающего окна").isEnabled)

        click(step1)
        val role = shadow.nextStartedActivityForResult
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, role.intent.action)
        assertEquals(RoleManager.ROLE_CALL_SCREENING, role.intent.getStringExtra(Intent.EXTRA_ROLE_NAME))
        // The role is added before the result arrives, so the refresh triggered by the result sees
        // it and drops step 1.
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_CALL_SCREENING)
        shadow.receiveResult(role.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals(listOf("[$step2]", "[$step3]"), steps())

        click(step2)
        val request = shadow.lastRequestedPermission
        assertEquals(listOf(READ_CALL_LOG, READ_CONTACTS, READ_PHONE_STATE), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // Robolectric only records the permission request. So the grants are set through the
        // shadow, and the result callback is called by hand with one PERMISSION_GRANTED per
        // requested permission, three in all.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(3) { PackageManager.PERMISSION_GRANTED })
        idle()
        assertEquals(listOf("[$step3]"), steps())

        click(step3)
        val overlay = shadow.nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.action)
        // The overlay settings intent targets this app through a package: URI.
        assertEquals("package:" + app.packageName, overlay.dataString)
        ShadowSettings.setCanDrawOverlays(true)
        shadow.receiveResult(overlay, Activity.RESULT_OK, null)
        idle()
        // With all three steps done, the status reads Защита активна and no step button is left.
        assertTrue("Защита активна" in texts())
        assertEquals(emptyList<String>(), steps())

        assertTrue(button("Тест всплывающего окна").isEnabled)
        click("Тест всплывающего окна")
        val started = shadowOf(app).nextStartedService
        // Once enabled, the test button starts OverlayService with a fixed test number as
        // PHONE_NUMBER.
        assertEquals(OverlayService::class.java.name, started.component!!.className)
        assertEquals("+79990000000", started.getStringExtra("PHONE_NUMBER"))
    }

    @Test fun batteryCardShowsOnlyWithAllStepsDoneWhileOptimisationIsOn() {
        grantCallsAndRole()
        openSettings()
        assertFalse(battery in texts())
        // Without the overlay grant no battery card shows. With the default manufacturer, neither
        // the maker card nor its link shows.
        assertFalse(texts().any { it.startsWith("Доп. настройка") || it.startsWith("Проблемы на") })

        ShadowSettings.setCanDrawOverlays(true)
        resume()
        // With every step done and battery optimisation still on, the card appears after a resume.
        assertTrue(battery in texts())
        click("Разрешить работу в фоне")
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(app).nextStartedActivity.action)

        // Once the package ignores optimisation, the next resume hides the card.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        resume()
        assertFalse(battery in texts())
    }

    @Test fun manufacturerCardOpensMakerSettingsAndStaysDismissedUntilTheLink() {
        ShadowBuild.setManufacturer("Xiaomi")
        val autostart = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
        // The autostart activity is registered so the package manager can resolve it for a Xiaomi
        // device.
        shadowOf(app.packageManager).addActivityIfNotPresent(autostart)
        openSettings()
        val title = "Доп. настройка для Xiaomi"
        val link = "Проблемы на Xiaomi? Инструкция"
        assertTrue(title in texts())
        assertFalse(link in texts())
        // On this screen the tap lands on the maker card's button, which starts the registered
        // autostart component.
        click("Открыть настройки")
        assertEquals(autostart, shadowOf(app).nextStartedActivity.component)

        click("Закрыть")
        assertFalse(title in texts())
        // Closing hides the card and stores the dismissal in preferences.
        assertTrue(PreferencesManager(app).specialPermissionsCardDismissed)

        // The link is a plain TextView, not a Button-tagged view, so it is found by its text and
        // idled by hand. Tapping it brings the card back and clears the flag.
        find(activity.window.decorView) { (it as? TextView)?.text?.toString() == link }!!.performClick()
        idle()
        assertTrue(title in texts())
        assertFalse(link in texts())
        assertFalse(PreferencesManager(app).specialPermissionsCardDismissed)
    }
}

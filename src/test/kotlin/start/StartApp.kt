/*
 * Runs the app once for viewing by hand. start brings up both servers, grants call-log and
 * contacts access, fills the call log with three calls, starts MainActivity and prints its screen
 * texts. main runs that test through JUnitCore and exits with 0 on success and 1 otherwise.
 */
package start

import android.Manifest
import android.os.Looper
import com.zalrinex.nomernoi.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LookupServer
import server.UpdateServer
import kotlin.system.exitProcess

/**
 * The start: runs the app in Robolectric, its host, with the lookup and update stand-ins serving on
 * this machine and a few calls in the device's call log, then prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val lookup = LookupServer().start()
        val updates = UpdateServer().start()
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)
            val now = System.currentTimeMillis()
            // The calls are one hour, two hours and one day old; only the last has a cached name.
            DeviceCallLog.install(
                DeviceCallLog.Call("+7 495 123-45-67", now - 3_600_000, null),
                DeviceCallLog.Call("+7 812 234-56-78", now - 7_200_000, null),
                DeviceCallLog.Call("+7 916 111-22-33", now - 86_400_000, "Мама"),
            )
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // About 4 s of draining the main looper every 100 ms gives background lookups time to
            // finish before the screen is read.
            repeat(40) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(100)
            }
            DeviceCallLog.screenText(activity.window.decorView).forEach(::println)
        } finally {
            lookup.stop()
            updates.stop()
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartApp::class.java)
            // Each failure's stack trace is printed before the process exits with status 1.
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}

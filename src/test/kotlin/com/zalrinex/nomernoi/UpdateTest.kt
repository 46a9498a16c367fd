/*
 * Tests UpdateManager and the update card on MainActivity against an UpdateServer that serves
 * build metadata. A check compares the offered version with the installed one and with any archive
 * already in the app's Downloads folder. The archive's version and signer are set through the
 * shadow package manager by downloaded, so no real package is parsed. Downloads go through a
 * shadowed DownloadManager; the test edits its recorded request to simulate progress and
 * completion. The completion broadcast then moves the card to its install button. Installing
 * checks the file's signer against the installed app's.
 */
package com.zalrinex.nomernoi

import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import com.zalrinex.nomernoi.data.UpdateManager
import com.zalrinex.nomernoi.data.UpdateStatus
import io.appmetrica.analytics.AppMetrica
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowSigningInfo
import server.UpdateServer
import start.DeviceCallLog

/** Robolectric's download cursor reads the sizes only with getLong; this one answers getInt too, as DownloadManager's does. */
@Implements(DownloadManager::class)
class DownloadRows : ShadowDownloadManager() {
    /**
     * Builds one row per enqueued request, ids 0 upward, and ignores the query's filter.
     * MatrixCursor keeps the sizes as numbers, so both getInt and getLong can read them.
     */
    @Implementation override fun query(query: DownloadManager.Query): Cursor {
        val rows = MatrixCursor(arrayOf(DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
        for (id in 0 until requestCount) Shadow.extract<ShadowRequest>(getRequest(id.toLong())).run { rows.addRow(arrayOf(status, bytesSoFar, totalSize)) }
        return rows
    }
}

/** The app checks the update stand-in (stubs/server, https://updates.example), downloads and installs a newer build. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val packages = shadowOf(app.packageManager)
    /**
     * The path the download is asserted to target. It is a getter, so every use resolves the
     * external files directory again.
     */
    private val apk get() = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app-release.apk")
    private val server = UpdateServer()
    /**
     * Two distinct signatures: ours signs the installed app, and other is a different signer.
     */
    private val ours = Signature("0a0b")
    private val other = Signature("0c0d")

    @After fun stop() = server.stop()

    /**
     * Metadata in the shape the server serves: one SINGLE element with the given versionCode and
     * file name.
     */
    private fun meta(versionCode: Int) = """{"elements":[{"type":"SINGLE","versionCode":$versionCode,"outputFile":"app-release.apk"}]}"""

    private fun signing(vararg signatures: Signature) =
        SigningInfo().also { Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(*signatures)) }

    /** The installed app is signed by [ours]; the file in Downloads is an archive of this app at [versionCode] signed by [signer]. */
    private fun downloaded(signer: Signature, versionCode: Long = 3) {
        // Set on every call, so any comparison always has the installed signer to match.
        packages.getInternalMutablePackageInfo(app.packageName).signingInfo = signing(ours)
        apk.parentFile!!.mkdirs()
        // Only the file's presence matters. The package manager returns the archive info
        // registered next for this path, not anything read from these bytes.
        apk.writeBytes(byteArrayOf(0x50, 0x4b, 3, 4))
        packages.setPackageArchiveInfo(apk.absolutePath, PackageInfo().apply {
            packageName = app.packageName
            longVersionCode = versionCode
            signingInfo = signing(signer)
        })
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 8000
        while (!condition()) {
            // Once 8 s have passed, check throws IllegalStateException with a message naming what
            // was awaited.
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun click(view: View, label: String) {
        // Matches only a Button-tagged view whose whole text is exactly the bracketed label. A
        // button with extra text inside it does not match.
        fun find(v: View): View? = if (v.tag == "Button" && DeviceCallLog.screenText(v) == listOf("[$label]")) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(view)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Config(shadows = [DownloadRows::class])
    @Test fun newerBuildIsDownloadedAndInstalled() {
        server.start()
        // Allowing package installs lets the download start;
        // withoutUnknownSourcesGrantSettingsOpenAndNothingDownloads shows what happens otherwise.
        packages.setCanRequestPackageInstalls(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = { DeviceCallLog.screenText(activity.window.decorView) }
        // The check runs by itself when the activity starts, and the card appears once it
        // finishes.
        waitFor("the update card") { "[Скачать]" in screen() }
        assertTrue("Доступна новая версия" in screen())

        click(activity.window.decorView, "Скачать")
        val downloads = Shadow.extract<ShadowDownloadManager>(app.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(downloads.getRequest(0))
        assertEquals("https://updates.example/app/app-release.apk", request.uri.toString())
        // Exactly one request is queued, for app-release.apk on the server, and it is saved to
        // apk.
        assertEquals(apk.absolutePath, request.destination.path)
        request.totalSize = 200
        request.bytesSoFar = 90
        request.status = DownloadManager.STATUS_RUNNING
        // The shadow request is edited in place and DownloadRows reports it. 90 of 200 bytes shows
        // as 45%.
        waitFor("the progress") { "Загрузка обновления... 45%" in screen() }

        // The finished file is put in place as a version-3 archive signed by ours before the
        // completion broadcast for download id 0 is sent.
        downloaded(ours)
        request.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        waitFor("the install button") { "[Установить]" in screen() }

        click(activity.window.decorView, "Установить")
        val installer = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, installer.action)
        assertEquals("application/vnd.android.package-archive", installer.type)
        assertEquals("content://com.zalrinex.nomernoi.provider/downloads/app-release.apk", installer.data.toString())
        // Install opens the package installer through ACTION_VIEW on a content URI from the app's
        // provider and grants the receiver read access.
        assertTrue(installer.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The install is reported as the last AppMetrica event.
        assertEquals("update_installed", AppMetrica.reportedEvents.last().first)
    }

    @Test fun sameVersionGivesIdleAndDeletesLeftover() {
        server.metadata = meta(2)
        server.start()
        downloaded(ours, versionCode = 2)
        val updates = UpdateManager(app)
        runBlocking { updates.checkForUpdates() }
        assertEquals(UpdateStatus.Idle, updates.updateStatus.value)
        // With the server offering version 2, the check yields Idle and the leftover version-2
        // archive is deleted.
        assertFalse(apk.exists())
        // The installed build's own version counts: one that runs version 3 is not offered 3.
        packages.getInternalMutablePackageInfo(app.packageName).longVersionCode = 3
        server.metadata = meta(3)
        runBlocking { updates.checkForUpdates() }
        assertEquals(UpdateStatus.Idle, updates.updateStatus.value)
    }

    @Test fun failedCheckGivesIdle() {
        val updates = UpdateManager(app)
        runBlocking { updates.checkForUpdates() }   // nothing listens on updates.example
        assertEquals(UpdateStatus.Idle, updates.updateStatus.value)

        // An empty elements list also yields Idle.
        server.metadata = """{"elements":[]}"""
        server.start()
        runBlocking { updates.checkForUpdates() }
        assertEquals(UpdateStatus.Idle, updates.updateStatus.value)
    }

    @Test fun withoutUnknownSourcesGrantSettingsOpenAndNothingDownloads() {
        packages.setCanRequestPackageInstalls(false)
        // Without the unknown-sources grant, startDownload opens that settings page for this
        // package and queues no download.
        UpdateManager(app).startDownload(MainScope())
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
        assertEquals("package:com.zalrinex.nomernoi", settings.dataString)
        assertEquals(0, Shadow.extract<ShadowDownloadManager>(app.getSystemService(DownloadManager::class.java)).requestCount)
    }

    @Test fun downloadedFileDecidesReadyAndFailingSignatureIsDeleted() {
        // Cleared so the final assertion sees only this test's events.
        AppMetrica.reportedEvents.clear()
        server.start()
        val updates = UpdateManager(app)
        downloaded(ours, versionCode = 2)   // an older build's download is fetched again
        runBlocking { updates.checkForUpdates() }
        // The old archive does not count as ready, so the status is Available.
        assertEquals(UpdateStatus.Available, updates.updateStatus.value)

        downloaded(ours)
        runBlocking { updates.checkForUpdates() }
        // A version-3 archive signed by ours makes the check report ReadyToInstall without any
        // download.
        assertEquals(UpdateStatus.ReadyToInstall, updates.updateStatus.value)

        downloaded(other)   // the file changed after the check
        updates.installUpdate()
        // installUpdate reads the signer again. On a mismatch it resets to Idle, deletes the file,
        // opens no installer and reports no install event.
        assertEquals(UpdateStatus.Idle, updates.updateStatus.value)
        assertFalse(apk.exists())
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(AppMetrica.reportedEvents.any { it.first == "update_installed" })
    }
}

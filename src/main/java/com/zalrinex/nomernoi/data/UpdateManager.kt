/*
 * Checks a remote metadata JSON for a newer version code, downloads the release APK through the
 * system DownloadManager into the app's external downloads folder, and opens the package installer
 * on it. Progress is published as UpdateStatus through a StateFlow. checkForUpdates moves Checking
 * to Idle, Available or ReadyToInstall, and startDownload moves to Downloading and then, through a
 * polling coroutine and a completion broadcast, to ReadyToInstall or Idle. downloadId is shared by
 * startDownload, the receiver and the poller, so it must be set before either of them reads it. A
 * cached APK is reused, and an APK installed, only when its package name and signing certificates
 * match the installed app's.
 */
package com.zalrinex.nomernoi.data

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import io.appmetrica.analytics.AppMetrica
import java.io.File
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

private const val UPDATE_URL_FOLDER = "https://updates.example/app/"
private const val METADATA_FILE = "output-metadata.json"

private const val APK_FILE = "app-release.apk"

class UpdateManager(private val context: Context) {

    /**
     * Only this class writes the status; collectors get the read-only view below.
     */
    private val _updateStatus = MutableStateFlow<UpdateStatus>(UpdateStatus.Idle)
    val updateStatus = _updateStatus.asStateFlow()

    private val downloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    /**
     * -1 means nothing has been enqueued yet. startDownload replaces it with the enqueue id, which
     * both the receiver and the poller filter on.
     */
    private var downloadId: Long = -1

    /**
     * Returns true only when the APK exists, its archive version code equals expectedVerCode and
     * it passes isSignedByThisApp; any exception counts as false. For example, if the server
     * reports 42 and the file holds 41, the result is false, so checkForUpdates reports Available
     * and a new download replaces the stale file.
     */
    private fun isLocalFileValid(expectedVerCode: Long): Boolean {
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_FILE)
        if (!file.exists()) return false

        return try {
            val packageInfo = context.packageManager.getPackageArchiveInfo(file.absolutePath, 0)
            packageInfo?.longVersionCode == expectedVerCode && isSignedByThisApp(file)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Fails on a different package name or missing signing info. For several signers it uses the
     * current signers, otherwise the rotation history, so an APK signed with a rotated key still
     * lists the older certificate. Every certificate of the installed app must appear among the
     * archive's, and an empty installed list fails.
     */
    private fun isSignedByThisApp(file: File): Boolean {
        return try {
            val pm = context.packageManager
            val archive = pm.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_SIGNING_CERTIFICATES)
                ?: return false
            if (archive.packageName != context.packageName) return false
            val archiveSigning = archive.signingInfo ?: return false
            val archiveCerts = if (archiveSigning.hasMultipleSigners()) {
                archiveSigning.apkContentsSigners
            } else {
                archiveSigning.signingCertificateHistory
            } ?: return false
            val installedCerts = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                .signingInfo?.apkContentsSigners ?: return false
            installedCerts.isNotEmpty() && installedCerts.all { it in archiveCerts }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Errors are swallowed, and callers go on whether or not the file was removed.
     */
    private fun deleteLocalFile() {
        try {
            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_FILE)
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The network read runs on the IO dispatcher, while parsing and comparison stay on the
     * caller's dispatcher. Any failure, such as no network, malformed JSON or a missing "elements"
     * array, ends in Idle rather than a separate error state.
     */
    suspend fun checkForUpdates() {
        _updateStatus.value = UpdateStatus.Checking
        try {
            val jsonStr = withContext(Dispatchers.IO) {
                val url = URL(UPDATE_URL_FOLDER + METADATA_FILE)
                val connection = url.openStream()
                String(connection.use { it.readBytes() }, Charsets.UTF_8)
            }

            val jsonObj = JSONObject(jsonStr)
            val elements = jsonObj.getJSONArray("elements")
            // Only the first element is read. For example, 12 against an installed 10 counts as
            // newer.
            val latestVersionCode = elements.getJSONObject(0).getLong("versionCode")

            // Version code of the installed build
            val currentVersionCode = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode

            if (latestVersionCode > currentVersionCode) {
                if (isLocalFileValid(latestVersionCode)) {
                    _updateStatus.value = UpdateStatus.ReadyToInstall
                } else {
                    _updateStatus.value = UpdateStatus.Available
                }
            } else {
                // When nothing is newer, a leftover APK is removed so it is never offered after
                // the app has already been updated.
                _updateStatus.value = UpdateStatus.Idle
                deleteLocalFile()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            _updateStatus.value = UpdateStatus.Idle
        }
    }

    /**
     * Without permission to install unknown apps, this opens that settings page for this package,
     * shows a toast and returns without downloading. The caller must call again after the user
     * grants it.
     */
    fun startDownload(scope: CoroutineScope) {
        val sdkInt = Build.VERSION.SDK_INT
        val hasPermission = context.packageManager.canRequestPackageInstalls()

        if (!hasPermission) {
            val intent = Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                "package:${context.packageName}".toUri()
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            Toast.makeText(context, "\u0420\u0430\u0437\u0440\u0435\u0448\u0438\u0442\u0435 \u0443\u0441\u0442\u0430\u043d\u043e\u0432\u043a\u0443 \u0434\u043b\u044f \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u044f", Toast.LENGTH_LONG).show()
            return
        }

        // Clears any earlier APK so the file at the fixed name that installUpdate reads comes only
        // from this download.
        deleteLocalFile()

        val fileUrl = UPDATE_URL_FOLDER + APK_FILE
        val request = DownloadManager.Request(fileUrl.toUri())
            .setTitle("\u041e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435 Nomernoi")
            .setDestinationInExternalFilesDir(
                context,
                Environment.DIRECTORY_DOWNLOADS,
                APK_FILE
            )
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)

        // The id is stored before the poller starts and the receiver is registered, because both
        // match on it.
        downloadId = downloadManager.enqueue(request)
        _updateStatus.value = UpdateStatus.Downloading(0f)

        // Polling and the completion broadcast both set ReadyToInstall once the download succeeded;
        // whichever comes first wins, and the second write changes nothing.
        watchProgress(scope)

        // The receiver unregisters itself only after a broadcast for its own download id.
        // Broadcasts for other ids leave it registered.
        val onComplete = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if (id == downloadId) {
                    // The broadcast also comes for a failed download; that one is left to the poller.
                    val cursor = downloadManager.query(DownloadManager.Query().setFilterById(id))
                    if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        _updateStatus.value = UpdateStatus.ReadyToInstall
                    }
                    cursor.close()
                    try { ctx.unregisterReceiver(this) } catch (e: Exception) {}
                }
            }
        }

        // The overload with an export flag exists only from Tiramisu on, so older versions use the
        // two-argument form.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }
    }

    /**
     * Does nothing when the file is missing. A file that fails the signature check is deleted and
     * the status goes back to Idle. Otherwise an analytics event is sent and the installer is
     * opened through FileProvider.
     */
    fun installUpdate() {
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_FILE)
        if (!file.exists()) return
        if (!isSignedByThisApp(file)) {
            deleteLocalFile()
            _updateStatus.value = UpdateStatus.Idle
            return
        }

        val timestamp = System.currentTimeMillis()
        val attributes = mapOf("version" to timestamp)
        AppMetrica.reportEvent("update_installed", attributes)

        // This authority has to match a FileProvider declared for the app, or getUriForFile
        // throws.
        val authority = context.packageName + ".provider"
        val uri = FileProvider.getUriForFile(context, authority, file)

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            // The installer reads the APK through a content URI, so it needs this temporary read
            // grant.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, "\u041e\u0448\u0438\u0431\u043a\u0430 \u0437\u0430\u043f\u0443\u0441\u043a\u0430 \u0443\u0441\u0442\u0430\u043d\u043e\u0432\u043a\u0438", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Polls every 500 ms on the IO dispatcher until the download succeeds or fails, or until the
     * scope is cancelled. For example, 2,500,000 of 10,000,000 bytes gives Downloading(0.25). An
     * unknown total of 0 or less skips the update and keeps the last progress shown.
     */
    private fun watchProgress(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            var downloading = true
            while (downloading && isActive) {
                val query = DownloadManager.Query().setFilterById(downloadId)
                val cursor = downloadManager.query(query)

                if (cursor.moveToFirst()) {
                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))

                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        downloading = false
                        _updateStatus.value = UpdateStatus.ReadyToInstall
                    } else if (status == DownloadManager.STATUS_FAILED) {
                        downloading = false
                        _updateStatus.value = UpdateStatus.Idle
                    } else {
                        val bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        val bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        if (bytesTotal > 0) {
                            val progress = bytesDownloaded.toFloat() / bytesTotal.toFloat()
                            _updateStatus.value = UpdateStatus.Downloading(progress)
                        }
                    }
                }
                cursor.close()
                delay(500)
            }
        }
    }
}

/*
 * Screens incoming calls through NomernoiCallScreeningService against a LookupServer on port 8888,
 * checking the CallResponse, the overlay service intent and its extras, and the analytics event.
 * Other tests call NumberRepository directly to check its fallback answers for an unknown number,
 * a reply with a bad CRC and a too-short reply. The server starts before and stops after each
 * test. replyOnceWith stops it early so that a one-shot socket can take over the same port.
 */
package com.zalrinex.nomernoi

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.telecom.CallScreeningService.CallResponse
import com.zalrinex.nomernoi.data.NumberRepository
import io.appmetrica.analytics.AppMetrica
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.CallDetailsBuilder
import server.LookupServer

/** An incoming call is screened against the lookup server (stubs/server, numbers.tsv). */
@RunWith(RobolectricTestRunner::class)
class CallScreeningTest {
    private val spam = "+7 (495) 123-45-67"   // score 92, Москва
    private val clean = "+7 916 111-22-33"    // score 3, no region
    /**
     * Set in start before each test; replyOnceWith stops it before binding its own socket.
     */
    private lateinit var server: LookupServer

    /**
     * A fixed port is used because replyOnceWith must bind the same port to answer in the server's
     * place.
     */
    @Before fun start() { server = LookupServer().start(8888) }
    @After fun stop() = server.stop()

    /** Calls onScreenCall as Android does and waits for respondToCall; returns the response and the started overlay. */
    private fun screen(number: String): Pair<CallResponse, Intent?> {
        // setupService creates the service and runs its onCreate, as the system would before
        // screening.
        val service = Robolectric.setupService(NomernoiCallScreeningService::class.java)
        // The call handle is a tel: URI holding the number exactly as formatted.
        service.onScreenCall(CallDetailsBuilder.newBuilder().setHandle(Uri.fromParts("tel", number, null)).build())
        val responded = shadowOf(service)
        // The lookup finishes off the main thread, so this polls for up to 6 s, idling the main
        // looper each pass so that posted callbacks run.
        val deadline = System.currentTimeMillis() + 6000
        while (!responded.lastRespondToCallInput.isPresent && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If no response arrived before the deadline, get() throws. nextStartedService removes the
        // intent it returns, so each screen call sees its own overlay intent.
        return responded.lastRespondToCallInput.get().callResponse to shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
    }

    /**
     * The spam number is disallowed, rejected and kept out of notifications but stays in the call
     * log, and its overlay receives score, name, region, contact flag and preload flag. The clean
     * number is let through, and its overlay carries no REGION extra because the server gives no
     * region for it.
     */
    @Test fun spamIsRejectedAndCleanAllowedWithOverlayExtras() {
        val (rejected, spamOverlay) = screen(spam)
        assertTrue(rejected.disallowCall && rejected.rejectCall && rejected.skipNotification)
        assertFalse(rejected.skipCallLog)
        assertEquals(OverlayService::class.java.name, spamOverlay!!.component!!.className)
        assertEquals(spam, spamOverlay.getStringExtra("PHONE_NUMBER"))
        assertEquals(92, spamOverlay.getIntExtra("SPAM_SCORE", -1))
        assertEquals("Коллекторское агентство", spamOverlay.getStringExtra("NAME"))
        assertEquals("Москва", spamOverlay.getStringExtra("REGION"))
        assertFalse(spamOverlay.getBooleanExtra("IS_CONTACT", true))
        assertTrue(spamOverlay.getBooleanExtra("PRELOADED", false))
        // Only the last reported event is compared, so events from earlier calls don't matter.
        assertEquals("incoming_call" to mapOf("spam_score" to 92, "is_known_name" to true, "region" to "Москва"), AppMetrica.reportedEvents.last())

        val (allowed, cleanOverlay) = screen(clean)
        assertFalse(allowed.disallowCall || allowed.rejectCall || allowed.skipNotification)
        assertEquals(3, cleanOverlay!!.getIntExtra("SPAM_SCORE", -1))
        assertEquals("Служба доставки", cleanOverlay.getStringExtra("NAME"))
        assertFalse(cleanOverlay.hasExtra("REGION"))
    }

    /** The phone's contacts: one contact, Мама, under the spam number. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Returns a one-row cursor only when the last path segment equals the spam number exactly
         * as formatted; every other lookup gets an empty cursor.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(arrayOf("display_name")).apply { if (uri.lastPathSegment == "+7 (495) 123-45-67") addRow(arrayOf("Мама")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * The provider registered under the contacts authority, together with the READ_CONTACTS grant,
     * makes the spam caller a contact. The call is still rejected, and only IS_CONTACT changes.
     */
    @Test fun contactIsScreenedLikeAnyCaller() {
        Robolectric.buildContentProvider(Contacts::class.java).create(ContactsContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val (rejected, overlay) = screen(spam)
        assertTrue(rejected.disallowCall && rejected.rejectCall)
        assertTrue(overlay!!.getBooleanExtra("IS_CONTACT", false))
        assertEquals(92, overlay.getIntExtra("SPAM_SCORE", -1))
    }

    /**
     * A number the server does not know yields score 0, the unknown-name text and an empty region.
     */
    @Test fun unknownNumberHasScoreZeroAndNoName() {
        val info = runBlocking { NumberRepository().checkNumber("+7 000 000-00-00", "") }
        assertEquals(0, info.spamScore)
        assertEquals("Неизвестно", info.name)
        assertEquals("", info.region)
    }

    /**
     * Changes the final byte of a framed request. The server must not answer, and a receive that
     * times out after 1 s counts as dropped.
     */
    @Test fun serverDropsRequestWithBadCrc() {
        val packet = LookupServer.frame("f=callid&p=74951234567&me=&cont=")
        packet[packet.size - 1] = (packet[packet.size - 1] + 1).toByte()
        DatagramSocket().use { socket ->
            socket.soTimeout = 1000
            socket.send(DatagramPacket(packet, packet.size, InetAddress.getByName("lookup-server.example"), 8888))
            val dropped = try { socket.receive(DatagramPacket(ByteArray(2048), 2048)); false } catch (e: SocketTimeoutException) { true }
            assertTrue(dropped)
        }
    }

    /** Stops the stand-in and answers the next request on port 8888 with [reply] as it is. */
    private fun replyOnceWith(reply: ByteArray) {
        // Stopping the server frees port 8888 so that the bind on the next line can succeed.
        server.stop()
        val socket = DatagramSocket(8888, InetAddress.getLoopbackAddress())
        // The thread blocks on receive until the repository sends its request, answers that sender
        // once with the raw bytes, and then closes the socket.
        thread {
            socket.use {
                val request = DatagramPacket(ByteArray(2048), 2048)
                it.receive(request)
                it.send(DatagramPacket(reply, reply.size, request.socketAddress))
            }
        }
    }

    /**
     * The reply claims a score of 95, but its final byte is changed, so the repository returns
     * score 0 with the CRC error name instead of the reply's data.
     */
    @Test fun replyWithBadCrcIsNotTrusted() {
        val reply = LookupServer.frame("score=95&name=X&l=0&d=0")
        reply[reply.size - 1] = (reply[reply.size - 1] + 1).toByte()
        replyOnceWith(reply)
        val info = runBlocking { NumberRepository().checkNumber(spam, "") }
        assertEquals(0, info.spamScore)
        assertEquals("Ошибка данных (CRC)", info.name)
    }

    /**
     * A two-byte reply is too short to parse, so the repository reports the empty-reply name with
     * score 0.
     */
    @Test fun shortReplyIsEmpty() {
        replyOnceWith(byteArrayOf(1, 2))
        val info = runBlocking { NumberRepository().checkNumber(spam, "") }
        assertEquals(0, info.spamScore)
        assertEquals("Пустой ответ", info.name)
    }
}

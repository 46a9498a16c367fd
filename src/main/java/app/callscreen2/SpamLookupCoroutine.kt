/*
 * Screens one incoming call. It first checks whether the number is in the device contacts, then
 * fetches number information under a time limit. It answers the screening service with reject or
 * allow based on the spam score. If information arrived, it also reports an analytics event and
 * starts the overlay service, passing the details as intent extras. respondToCall runs whether or
 * not the fetch succeeds.
 */
package app.callscreen2

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import android.telecom.Call
import android.telecom.CallScreeningService
import android.util.Log
import androidx.core.content.ContextCompat
import app.callscreen.CallScreeningCoroutine
import com.zalrinex.nomernoi.NomernoiCallScreeningService
import com.zalrinex.nomernoi.OverlayService
import com.zalrinex.nomernoi.model.NumberInfo
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.withTimeout

class SpamLookupCoroutine(
    val service: NomernoiCallScreeningService,
    val phoneNumber: String,
    val details: Call.Details,
) {
    // Contact name for the number; null without the permission, without a match or on error
    private fun lookupContactName(): String? {
        // Without contacts permission the caller counts as not a contact.
        if (ContextCompat.checkSelfPermission(service, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
            return null
        }
        return try {
            // The number is URI-encoded for the phone lookup, and only the first matching row's
            // display_name is used.
            val uri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber)
            )
            val projection = arrayOf("display_name")
            val resolver = service.contentResolver
            val cursor = resolver.query(uri, projection, null, null, null)
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        cursor.getString(0)
                    } else {
                        null
                    }
                } finally {
                    cursor.close()
                }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun lookup() {
        val contactName = lookupContactName()
        val isContact = contactName != null
        var numberInfo: NumberInfo? = null

        try {
            // A timeout after 4000 ms or any failure leaves numberInfo null. That means the call
            // is allowed, and neither analytics nor the overlay follow.
            numberInfo = withTimeout(4000L, CallScreeningCoroutine(9, 0, service, phoneNumber, contactName) as suspend kotlinx.coroutines.CoroutineScope.() -> NumberInfo)
        } catch (e: Exception) {
            Log.e("NomernoiScreening", "Error fetching data", e)
        }

        // Build and respond to call
        val response = if (numberInfo != null && numberInfo.spamScore >= 80) {
            // Scores of 80 and above reject the call with no notification, but still keep it in
            // the call log. For example, 80 rejects and 79 allows.
            CallScreeningService.CallResponse.Builder()
                .setDisallowCall(true)
                .setRejectCall(true)
                .setSkipCallLog(false)
                .setSkipNotification(true)
                .build()
        } else {
            CallScreeningService.CallResponse.Builder()
                .setDisallowCall(false)
                .setRejectCall(false)
                .setSkipCallLog(false)
                .setSkipNotification(false)
                .build()
        }
        // The response goes out before the analytics and overlay work, so that work cannot delay
        // the answer.
        service.respondToCall(details, response)

        // Analytics and Overlay
        if (numberInfo != null) {
            AppMetrica.reportEvent(
                "incoming_call",
                mapOf(
                    "spam_score" to numberInfo.spamScore,
                    "is_known_name" to (numberInfo.name != "\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u043e"),
                    "region" to numberInfo.region
                )
            )
            val overlayIntent = Intent(service, OverlayService::class.java)
            overlayIntent.putExtra("PHONE_NUMBER", phoneNumber)
            overlayIntent.putExtra("SPAM_SCORE", numberInfo.spamScore)
            overlayIntent.putExtra("NAME", numberInfo.name)
            overlayIntent.putExtra("IS_CONTACT", isContact)

            // The region extra is added only when the region is non-empty.
            if (numberInfo.region.length > 0) {
                overlayIntent.putExtra("REGION", numberInfo.region)
            }

            overlayIntent.putExtra("PRELOADED", true)
            service.startService(overlayIntent)
        }
    }
}

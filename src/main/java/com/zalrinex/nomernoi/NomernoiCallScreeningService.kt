/*
 * Hands every incoming call the system sends for screening to a coroutine that looks up its number
 * and answers for the call. The number is the scheme-specific part of the call's handle. The
 * service owns the scope, so cancelling it in onDestroy also stops any lookup still running.
 */
package com.zalrinex.nomernoi

import android.telecom.Call
import android.telecom.CallScreeningService
import app.callscreen2.SpamLookupCoroutine
import com.zalrinex.nomernoi.data.NumberRepository
import com.zalrinex.nomernoi.data.PreferencesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Screens each incoming call: its number is looked up and the call allowed or rejected on the spam score. */
class NomernoiCallScreeningService : CallScreeningService() {
    val numberRepository = NumberRepository()
    val prefs by lazy { PreferencesManager(this) }
    /**
     * SupervisorJob keeps one failed lookup from cancelling the scope, and with it the lookups of
     * other calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onScreenCall(details: Call.Details) {
        val number = details.handle?.schemeSpecificPart ?: ""
        scope.launch { SpamLookupCoroutine(this@NomernoiCallScreeningService, number, details).lookup() }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}

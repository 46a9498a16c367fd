/*
 * Listens for phone-state broadcasts and acts when the call goes idle. At that point it stops the
 * overlay service only if the caller was a known contact; for any other caller the overlay stays
 * open. Broadcasts with any other action are ignored, and so is any state other than idle.
 */
package app.callscreen2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.util.Log
import com.zalrinex.nomernoi.OverlayService

class CallStateReceiver(
    val overlay: OverlayService,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "android.intent.action.PHONE_STATE") {
            return
        }
        val state = intent.getStringExtra("state")
        if (state == TelephonyManager.EXTRA_STATE_IDLE) {
            if (overlay.isContact) {
                Log.d("NomernoiOverlay", "Call ended and it's a contact. Auto-closing overlay.")
                overlay.stopSelf()
            } else {
                Log.d("NomernoiOverlay", "Call ended but it's NOT a contact. Keeping overlay open.")
            }
        }
    }
}

/*
 * Shows a number card on top of other apps as a system overlay window and keeps it in step with
 * the lookup. onStartCommand fills numberState, either at once from the extras or later from a
 * lookup launched in the service's scope, and then calls showOverlay. showOverlay builds a fresh
 * window whose composition reads numberState when it draws. A phone-state receiver is registered
 * for the service's whole life. onDestroy removes the window, unregisters the receiver and cancels
 * the scope.
 */
package com.zalrinex.nomernoi

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.os.IBinder
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.callscreen2.CallStateReceiver
import app.callscreen2.OverlayCloseLambda
import app.callscreen2.OverlayVoteLambda
import app.ui.SettingsUi
import com.zalrinex.nomernoi.data.NumberRepository
import com.zalrinex.nomernoi.data.PreferencesManager
import com.zalrinex.nomernoi.model.NumberInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import m0.ComposeHost
import m0.g1_2

/**
 * The caller-ID card shown over the call screen. Started with the lookup result in the extras
 * (PRELOADED), or with only PHONE_NUMBER, when it looks the number up itself.
 */
class OverlayService : Service() {
    var isContact: Boolean = false
    var layoutParams: WindowManager.LayoutParams? = null
    var windowManager: WindowManager? = null
    var overlayView: View? = null
    /**
     * null until a result is known: it is set at once from PRELOADED extras, or cleared and later
     * filled by checkNumber.
     */
    val numberState = g1_2<NumberInfo?>(null)
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val numberRepository = NumberRepository()
    lateinit var prefsManager: PreferencesManager
    private var host: ComposeHost? = null
    private var callStateReceiver: CallStateReceiver? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        prefsManager = PreferencesManager(this)
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val receiver = CallStateReceiver(this)
        ContextCompat.registerReceiver(this, receiver, IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED), ContextCompat.RECEIVER_EXPORTED)
        callStateReceiver = receiver
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val number = intent?.getStringExtra("PHONE_NUMBER")
        // Without a number there is nothing to show, so the service stops itself; START_NOT_STICKY
        // keeps the system from restarting it with a null intent.
        if (number == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        isContact = intent.getBooleanExtra("IS_CONTACT", false)
        if (intent.getBooleanExtra("PRELOADED", false)) {
            numberState.value = NumberInfo(
                number,
                intent.getStringExtra("NAME") ?: "",
                intent.getIntExtra("SPAM_SCORE", 0),
                intent.getStringExtra("REGION") ?: ""
            )
        } else {
            // Cleared first, so the previous call's result is not shown while the new number is
            // still being looked up.
            numberState.value = null
            scope.launch {
                numberState.value = numberRepository.checkNumber(number, prefsManager.userPhone)
            }
        }
        showOverlay(number)
        return START_NOT_STICKY
    }

    private fun showOverlay(number: String) {
        // Every start replaces the card: the old host and window are torn down before a new window
        // is added, so repeated starts leave a single window.
        removeOverlay()
        // FLAG_NOT_FOCUSABLE leaves key input to whatever is underneath. TYPE_APPLICATION_OVERLAY
        // needs the draw-over-other-apps permission for addView to succeed.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP
        // The card hangs from the top edge, moved down by the vertical offset saved in the
        // preferences.
        params.y = prefsManager.overlayPosY
        layoutParams = params
        val root = FrameLayout(this)
        // Each lambda class is told apart by its second argument; the card gets kinds 0 and 1 of
        // each as its close, drag, drag-end and vote callbacks.
        val onClose = OverlayCloseLambda(this, 0)
        val onDragEnd = OverlayCloseLambda(this, 1)
        @Suppress("UNCHECKED_CAST")
        val onDrag = OverlayVoteLambda(this, 0) as (Any?) -> Any?
        @Suppress("UNCHECKED_CAST")
        val onVote = OverlayVoteLambda(this, 1) as (Any?) -> Any?
        val composeHost = ComposeHost(root, null) { composer, _ ->
            SettingsUi.NumberCard(number, numberState.value, onClose, onDrag, onDragEnd, onVote, composer, 0)
        }
        composeHost.compose()
        host = composeHost
        overlayView = root
        windowManager?.addView(root, params)
    }

    private fun removeOverlay() {
        host?.dispose()
        host = null
        val view = overlayView
        if (view != null) {
            // removeView throws for a view that is no longer attached. Any such failure is
            // swallowed, so the fields below are still cleared.
            try {
                windowManager?.removeView(view)
            } catch (e: Exception) {
            }
        }
        overlayView = null
    }

    override fun onDestroy() {
        // The window goes first while windowManager is still set; cancelling the scope last stops
        // a lookup that would otherwise still write numberState.
        removeOverlay()
        callStateReceiver?.let { unregisterReceiver(it) }
        callStateReceiver = null
        scope.cancel()
        super.onDestroy()
    }
}

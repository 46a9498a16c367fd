/*
 * Stores three user settings in the private "AppPrefs" SharedPreferences file. Getters return the
 * defaults "", false and 0 when a key is absent. Each setter writes through the androidx edit
 * helper, which applies changes asynchronously by default.
 */
package com.zalrinex.nomernoi.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class PreferencesManager(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)

    companion object {
        private const val KEY_USER_PHONE = "UserPhone"
        private const val KEY_SPECIAL_PERMS_DISMISSED = "SpecialPermsDismissed"
        // Saved vertical position of an overlay. It defaults to 0 when none has been stored.
        private const val KEY_OVERLAY_POS_Y = "OverlayPosY"
    }

    var userPhone: String
        get() = prefs.getString(KEY_USER_PHONE, "") ?: ""
        set(value) = prefs.edit { putString(KEY_USER_PHONE, value) }

    var specialPermissionsCardDismissed: Boolean
        get() = prefs.getBoolean(KEY_SPECIAL_PERMS_DISMISSED, false)
        set(value) = prefs.edit { putBoolean(KEY_SPECIAL_PERMS_DISMISSED, value) }

    var overlayPosY: Int
        get() = prefs.getInt(KEY_OVERLAY_POS_Y, 0)
        set(value) = prefs.edit { putInt(KEY_OVERLAY_POS_Y, value) }
}

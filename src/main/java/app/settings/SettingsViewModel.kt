package app.settings

import android.Manifest
import android.app.Application
import android.app.role.RoleManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zalrinex.nomernoi.data.PreferencesManager
import com.zalrinex.nomernoi.data.UpdateManager
import com.zalrinex.nomernoi.data.UpdateStatus
import devices.DeviceVendors
import kotlinx.coroutines.launch
import m0.g1_2
import java.util.Locale

/**
 * The one view model of the app, shared by the main and settings screens. Each flag is a state the
 * screens read; refreshPermissions() sets them all again from the system.
 */
class SettingsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * This is built before the states below, because specialPermissionsCardDismissed reads it when
     * constructed.
     */
    val preferences: PreferencesManager = PreferencesManager(application)

    val updater: UpdateManager = UpdateManager(application)

    /** The call-screening role is held. */
    val hasRole = g1_2(false)
    /** Call-log and contacts permissions are granted. */
    val hasCallPermissions = g1_2(false)
    /** Drawing over other apps is allowed. */
    val canDrawOverlays = g1_2(false)
    /** Battery optimisation is ignored for this app. */
    val ignoresBatteryOptimizations = g1_2(false)
    /** This manufacturer needs its own background and pop-up settings. */
    val needsManufacturerSettings = g1_2(false)
    /** The manufacturer card was dismissed. */
    val specialPermissionsCardDismissed = g1_2(preferences.specialPermissionsCardDismissed)

    val status = g1_2(ServiceStatus.NO_ROLE)
    /**
     * isLoading starts true, and only CallLogObserver sets it to false.
     */
    val isLoading = g1_2(true)
    val updateStatus = g1_2<UpdateStatus>(UpdateStatus.Idle)

    /**
     * init runs after every property initialiser above, so all the states exist when
     * refreshPermissions sets them.
     */
    init {
        refreshPermissions()
        viewModelScope.launch {
            // This copies the updater's status into a state the screens read. Collection ends when
            // viewModelScope is cleared.
            updater.updateStatus.collect { updateStatus.value = it }
        }
        // The app checks for an update once each time it opens.
        viewModelScope.launch {
            updater.checkForUpdates()
        }
    }

    fun refreshPermissions() {
        val context: Context = getApplication()
        // A null RoleManager counts as the role not held.
        val roleManager = context.getSystemService(RoleManager::class.java)
        hasRole.value = roleManager != null && roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING)
        // Both permissions must be granted. READ_PHONE_STATE is not part of this check.
        hasCallPermissions.value = granted(context, Manifest.permission.READ_CALL_LOG) && granted(context, Manifest.permission.READ_CONTACTS)
        canDrawOverlays.value = Settings.canDrawOverlays(context)
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        ignoresBatteryOptimizations.value = powerManager.isIgnoringBatteryOptimizations(context.packageName)
        // The manufacturer is lower-cased with Locale.ROOT, so it matches only lower-case names in
        // DeviceVendors.vendors.
        needsManufacturerSettings.value = Build.MANUFACTURER.lowercase(Locale.ROOT) in DeviceVendors.vendors
        // This is reread from preferences each time, so a dismissal made through ViewModelAction
        // holds across resumes.
        specialPermissionsCardDismissed.value = preferences.specialPermissionsCardDismissed
        // The status follows the states just set. For example, role held and permissions granted
        // but no overlay gives NO_OVERLAY.
        status.value = when {
            !hasRole.value -> ServiceStatus.NO_ROLE
            !hasCallPermissions.value -> ServiceStatus.NO_PERMISSIONS
            !canDrawOverlays.value -> ServiceStatus.NO_OVERLAY
            else -> ServiceStatus.OK
        }
    }

    private fun granted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}

/*
 * Runs one settings action chosen by targetId with the stored context. Id 0 opens battery
 * optimisation settings, id 2 starts OverlayService with a fixed test number in PHONE_NUMBER, and
 * ids 1, 3 and any other open the maker's own settings through PowerSettings. A failure to start
 * the activity or the service is caught, so invoke returns normally.
 */
package app.calls.ui

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.zalrinex.nomernoi.OverlayService
import power.PowerSettings

class SettingsAction(
    val context: Context,
    val targetId: Int,
) : () -> Unit {
    override fun invoke() {
        when (targetId) {
            0 -> {
                try {
                    val intent = Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS")
                    // A new task is needed because context may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                PowerSettings.openManufacturerSettings(context)
            }
            2 -> {
                val intent = Intent(context, OverlayService::class.java)
                intent.putExtra("PHONE_NUMBER", "+79990000000")
                try {
                    context.startService(intent)
                } catch (e: Exception) {
                    Log.e("NomernoiTracker", "Error starting service", e)
                    // If e.message is null, string concatenation appends the text null to the
                    // toast.
                    Toast.makeText(context, "Ошибка запуска: " + e.message, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                PowerSettings.openManufacturerSettings(context)
            }
        }
    }
}

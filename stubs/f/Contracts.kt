// Stand-in for the two ActivityResultContracts the app uses, merged under f.b_2 by the shortener:
// kind 0 RequestMultiplePermissions (result: Map of permission to granted), kind 1
// StartActivityForResult (result: ActivityResult). It delegates to androidx.activity's contracts.
package f

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class b_2(private val kind: Int) : ActivityResultContract<Any?, Any?>() {
    private val permissions = ActivityResultContracts.RequestMultiplePermissions()

    @Suppress("UNCHECKED_CAST")
    private fun names(input: Any?): Array<String> = input as Array<String>

    override fun createIntent(context: Context, input: Any?): Intent =
        if (kind == 0) permissions.createIntent(context, names(input)) else input as Intent

    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? {
        if (kind != 0) return null
        val result = permissions.getSynchronousResult(context, names(input)) ?: return null
        return SynchronousResult(result.value)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? =
        if (kind == 0) permissions.parseResult(resultCode, intent) else ActivityResult(resultCode, intent)
}

// Stand-in for the launcher rememberLauncherForActivityResult returns, under its shortened name: it
// is registered with the activity's ActivityResultRegistry while it stays in the composition.
package c

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import java.util.UUID

class j_2(registry: ActivityResultRegistry, contract: f.b_2) : m0.Forgettable {
    /** The latest result callback of the composable that remembers this launcher. */
    var onResult: Function1<Any?, Any?>? = null

    /**
     * A new random key per instance; Compose keeps its key in saved state across activity
     * recreation.
     */
    private val launcher: ActivityResultLauncher<Any?> =
        registry.register("compose-launcher-" + UUID.randomUUID(), contract) { onResult?.invoke(it) }

    /** launch(input). */
    fun P(input: Any?) = launcher.launch(input)

    override fun onForgotten() = launcher.unregister()
}

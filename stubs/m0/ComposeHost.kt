// Stand-in for the Compose runtime's host (what ComposeView and Recomposer do): not Jetpack Compose.
// It runs a composable into an Android ViewGroup: each pass builds the views anew, remembered values
// live on in slots keyed by the group path, and any state write schedules another pass on the main
// thread. It serves the app's screens under Robolectric.
package m0

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** A remembered value told when it leaves the composition (DisposableEffect, LaunchedEffect). */
interface Forgettable {
    fun onForgotten()
}

class ComposeHost(
    val root: ViewGroup,
    val lifecycleOwner: LifecycleOwner?,
    val content: Function2<p_2, Int, Any?>,
) {
    internal val slots = HashMap<String, Any?>()
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val handler = Handler(Looper.getMainLooper())
    private var scheduled = false
    private var composing = false
    private var disposed = false

    init {
        synchronized(live) { live.add(this) }
    }

    /** Runs one composition pass now, replacing the root's views. */
    fun compose() {
        if (disposed) return
        composing = true
        scheduled = false
        val composer = p_2(this)
        // Every pass drops and rebuilds all views, where Compose keeps its nodes and updates them.
        root.removeAllViews()
        try {
            content.invoke(composer, 1)
        } finally {
            composing = false
        }
        val gone = slots.keys - composer.touched
        for (key in gone) (slots.remove(key) as? Forgettable)?.onForgotten()
    }

    fun invalidate() {
        if (disposed || scheduled) return
        scheduled = true
        handler.post { if (scheduled) compose() }
    }

    fun dispose() {
        disposed = true
        synchronized(live) { live.remove(this) }
        for (value in slots.values) (value as? Forgettable)?.onForgotten()
        slots.clear()
        root.removeAllViews()
        scope.cancel()
    }

    companion object {
        private val live = ArrayList<ComposeHost>()

        /** A state write: every live composition composes again on the main thread. */
        fun invalidateAll() {
            val hosts = synchronized(live) { live.toList() }
            for (host in hosts) {
                if (Looper.myLooper() == Looper.getMainLooper()) host.invalidate()
                else host.handler.post { host.invalidate() }
            }
        }
    }
}

// Stand-in for Compose UI's platform locals (LocalDensity, LocalLayoutDirection) and the global
// snapshot manager's sent flag, under the shortened names the compiled code uses.
package w1

import android.view.View
import java.util.concurrent.atomic.AtomicBoolean

object b1_2 {
    /** LocalDensity: the host context's display density. */
    @JvmField val f = m0.LocalKey { q2.b_2(it.context.resources.displayMetrics.density) }

    /** LocalLayoutDirection: the host context's layout direction. */
    @JvmField val l = m0.LocalKey {
        if (it.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) q2.k_2.Rtl else q2.k_2.Ltr
    }
}

/** GlobalSnapshotManager. */
object h1_2 {
    @JvmField val b = AtomicBoolean(false)
}

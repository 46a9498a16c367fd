// Stand-ins for Compose runtime helpers reached under readable names: changed-flag updates (the
// stand-in composer never skips, so flags pass through), mutableStateOf, and the pointer-input reset.
package runtime

import java.util.concurrent.CancellationException

object RuntimeSupport {
    @JvmStatic fun adjustChangedFlags(flags: Int): Int = flags

    /**
     * policy is not passed on, unlike mutableStateOf.
     */
    @JvmStatic fun <T> mutableValueOf(value: T, policy: RuntimeMarker): MutableState<T> = m0.g1_2(value)
}

object ChangedFlags {
    @JvmStatic fun update(flags: Int): Int = flags
}

class NodeCancellationException(message: String, val kind: Int) : CancellationException(message)

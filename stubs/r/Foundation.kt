// Stand-in for Compose foundation's MutatePriority, MutatorMutex.mutateWith block and rememberSaveable
// under the shortened names the compiled code uses.
package r

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** MutatePriority. */
enum class s0_2 { Default, UserInput, PreventUserInput }

/** mutateWith's block: holds [mutex] while [body] runs on [receiver]. */
class u0_2(
    priority: s0_2, private val mutex: Mutex, private val body: Function2<Any?, Any?, Any?>,
    private val receiver: Any?, completion: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Priority is ignored; unlike MutatorMutex, no running lower-priority block is cancelled, and
     * the new one waits.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val block: suspend () -> Any? = {
            mutex.withLock {
                suspendCoroutineUninterceptedOrReturn<Any?> { cont -> body.invoke(receiver, cont) }
            }
        }
        return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}

object f1_2 {
    /**
     * rememberSaveable(inputs, saver, init): the remembered value, made again by [init] when the
     * inputs change. Nothing is saved beyond the composition.
     */
    @JvmStatic fun o(inputs: Array<Any?>, saver: Any?, init: () -> Any?, composer: m0.p_2, changed: Int, defaults: Int): Any? {
        val inputsChanged = composer.f(inputs.toList())
        var value = composer.G()
        if (inputsChanged || value === m0.l_2.a) {
            value = init.invoke()
            composer.a0(value)
        }
        return value
    }
}

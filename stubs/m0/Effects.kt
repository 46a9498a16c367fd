// Stand-in for Compose's effect handlers (DisposableEffect, LaunchedEffect, SideEffect) and the small
// coroutine types of produceState / snapshotFlow, under the shortened names the compiled code uses.
package m0

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

object i0_2 {
    /** The effect's own slot: its key and result; the result is disposed when it leaves. */
    private class DisposableSlot(val key: Any?, val result: Any?) : Forgettable {
        override fun onForgotten() {
            (result as? Forgettable)?.onForgotten()
        }
    }

    private class LaunchedSlot(val keys: List<Any?>, val job: Job) : Forgettable {
        override fun onForgotten() {
            job.cancel()
        }
    }

    /** DisposableEffect(key): runs the effect when the key is new, disposing the previous result. */
    @JvmStatic fun b(key: Any?, effect: Function1<Any?, Any?>, composer: p_2) {
        val old = composer.G()
        if (old is DisposableSlot && old.key == key) return
        composer.a0(null)
        composer.a0(DisposableSlot(key, effect.invoke(composer.host)))
    }

    /** LaunchedEffect(key1, key2). */
    @JvmStatic fun d(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit, composer: p_2) {
        launched(listOf(key1, key2), composer, block)
    }

    /** LaunchedEffect(key): [block] is a compiled `suspend CoroutineScope.() -> Unit`. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun e(key: Any?, composer: p_2, block: Function2<*, *, *>) {
        launched(listOf(key), composer, block as suspend CoroutineScope.() -> Unit)
    }

    /** SideEffect: runs after every pass. */
    @JvmStatic fun f(effect: Function0<Any?>, composer: p_2) {
        // Runs at once during the pass, unlike Compose, which runs it only after the composition
        // is applied.
        effect.invoke()
    }

    private fun launched(keys: List<Any?>, composer: p_2, block: suspend CoroutineScope.() -> Unit) {
        val old = composer.G()
        if (old is LaunchedSlot && old.keys == keys) return
        composer.a0(null)
        composer.a0(LaunchedSlot(keys, composer.host.scope.launch(Dispatchers.Main) { block() }))
    }
}

/** produceState's scope: a coroutine scope writing one state. */
class l1_2(val state: z0_2<Any?>, override val coroutineContext: CoroutineContext) : CoroutineScope

/** Collects a flow into a produceState scope's state. */
class h2_2(val scope: l1_2, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        scope.state.value = value
    }
}

/** snapshotFlow's body: emits what [reader] reads; a compiled `suspend FlowCollector.() -> Unit`. */
class j2_2(val reader: Any?, completion: Any?) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(collector: Any?, continuation: Any?): Any? {
        val body: suspend () -> Unit = {
            (collector as FlowCollector<Any?>).emit((reader as Function0<Any?>).invoke())
        }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}

/** The frame clock handed to a recomposer runner. */
interface u0_2

/** A runner taking a scope and a frame clock, called with an explicit continuation. */
fun interface r1_2 {
    fun invoke(scope: CoroutineScope, clock: u0_2, continuation: Any?): Any?
}

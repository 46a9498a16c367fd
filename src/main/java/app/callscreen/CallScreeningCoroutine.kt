/*
 * Packs twenty suspend-lambda bodies into one class. caseIndex picks the body, scope, first and
 * second hold the captured values, and label records where a body stopped. A run starts through
 * invoke, which asks create for a fresh copy bound to the caller's continuation and receiver, then
 * calls invokeSuspend on that copy with a successful Unit result. Each body sets label before any
 * suspending call and returns COROUTINE_SUSPENDED when the callee suspends. The later resume
 * re-enters invokeSuspend, which takes the non-zero-label path and checks the delivered result.
 * The bodies include a number lookup, feedback sending, a call log update, channel draining and
 * queued bring-into-view requests.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.callscreen

import com.zalrinex.nomernoi.NomernoiCallScreeningService
import com.zalrinex.nomernoi.OverlayService
import com.zalrinex.nomernoi.data.NumberRepository
import com.zalrinex.nomernoi.data.PreferencesManager
import com.zalrinex.nomernoi.model.CallLogItem
import com.zalrinex.nomernoi.model.NumberInfo
import com.zalrinex.nomernoi.model.VoteType
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import java.util.concurrent.CancellationException

/**
 * Several two-argument suspend lambdas merged into one class; [caseIndex] selects the body.
 */
class CallScreeningCoroutine(
    val caseIndex: Int,
    var label: Int = 0,
    var scope: Any? = null,
    var first: Any? = null,
    val second: Any? = null,
    completion: Continuation<Any?>? = null
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Builds the instance that actually runs, so create never changes the receiving object. For
     * the listed indices, the receiver value goes into scope and label starts at 0. Index 19 also
     * clears first, because that slot later holds its iterator. Every other index ignores value
     * and keeps its captured scope and first. For example, create(x, c) on a case-3 lambda yields
     * a case-3 copy with scope = x, label = 0 and completion c.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val next = completion as Continuation<Any?>
        return when (caseIndex) {
            0, 1, 2, 3, 5, 6, 7, 8, 12, 13, 15, 16 -> {
                val copy = CallScreeningCoroutine(caseIndex, 0, null, first, second, next)
                copy.scope = value
                copy
            }
            // The captured index travels in label for this body.
            18 -> CallScreeningCoroutine(caseIndex, label, scope, first, second, next)
            // Scope and first start empty here; body 19 fills them with the channel and its
            // iterator before each suspension.
            19 -> CallScreeningCoroutine(caseIndex, 0, null, null, second, next)
            else -> CallScreeningCoroutine(caseIndex, 0, scope, first, second, next)
        }
    }

    /**
     * Every call starts a new copy from label 0, so one lambda object can be invoked many times
     * without its own label or slots changing. The initial Result.success(Unit) only has to pass
     * the first throwOnFailure check; no body reads its value.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as Continuation<*>) as CallScreeningCoroutine).invokeSuspend(Result.success(Unit))
    }

    /**
     * Dispatches on caseIndex. Inside a body, label 0 means first entry, and any other accepted
     * value means a resume after the suspension point carrying that label. A label that a body
     * never sets fails with the IllegalStateException, which reports a resume arriving before
     * invoke has run the body. Whatever a body returns other than COROUTINE_SUSPENDED becomes the
     * lambda's result.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                if (label == 0) {
                    throwOnFailure(result)
                    val pointer = scope as p1.z_2
                    val store = first as m0.z0_2<Any?>
                    val handler = second as (Any?) -> Any?
                    val listener = a0.a0_2(0, store, handler)
                    // Set before the call so that, if t.r1_2.d suspends and later resumes this
                    // continuation, the else branch runs instead of starting the body again.
                    label = 1
                    if (t.r1_2.d(pointer, listener, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // A failure delivered on resume is rethrown here and leaves invokeSuspend,
                    // ending the coroutine with that exception.
                    throwOnFailure(result)
                }
                return Unit
            }
            1 -> {
                if (label == 0) {
                    throwOnFailure(result)
                    val pointer = scope as p1.z_2
                    val state = first as a0.e2_2
                    val manager = second as e0.l0_2
                    // The trailing null is the block's own completion. coroutineScope supplies the
                    // real one and returns only after block and every coroutine started in that
                    // scope have finished.
                    val block = a0.c1_2(pointer, state, manager, null)
                    label = 1
                    if (suspendCall { coroutineScope(block as suspend CoroutineScope.() -> Any?) } == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    throwOnFailure(result)
                }
                return Unit
            }
            2 -> {
                if (label == 0) {
                    throwOnFailure(result)
                    val pointer = scope as p1.z_2
                    val config = v1.f_2.t(pointer).s
                    val slopTracker = e0.k_2(config)
                    val observer = first as a0.n1_2
                    val state = second as a0.e2_2
                    // observer and state come from the captured slots, while the value derived
                    // from the pointer scope is rebuilt on each run. r6.h.f receives this
                    // coroutine as its continuation, so its completion resumes at label 1.
                    val block = b0.a_2(observer, slopTracker, state, null)
                    label = 1
                    if (r6.h.f(pointer, block, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    throwOnFailure(result)
                }
                return Unit
            }
            3 -> {
                if (label == 0) {
                    throwOnFailure(result)
                    val s = scope as CoroutineScope
                    val state = first as m0.l2_2<Any?>
                    val reader = e0.b0_2(state, 1)
                    // The reader is wrapped into a cold flow. Nothing is read until collect below
                    // subscribes, and collect returns only when that flow completes.
                    val values = flow(m0.j2_2(reader, null) as suspend FlowCollector<Any?>.() -> Unit)
                    // The collector is given the scope s together with the captured second value,
                    // so anything it starts belongs to this body's scope.
                    val collector = a0.u1_2(1, second as q.c_2, s)
                    label = 1
                    if (suspendCall { values.collect(collector as FlowCollector<Any?>) } == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    throwOnFailure(result)
                }
                return Unit
            }
            4 -> {
                // Read before the label check, because interaction and tracker are needed by the
                // cleanup on every exit path, first entry or resume.
                val interaction = second as u.k_2
                val state = first as i0.c_2
                val tracker = state.x
                if (label == 0) {
                    throwOnFailure(result)
                    try {
                        val job = scope as i0.j_2
                        label = 1
                        if (job.a(this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        // Same cleanup as the normal exit, run before rethrowing, so a failed or
                        // cancelled wait still calls tracker.g and then v1.f_2.m.
                        tracker.g(interaction)
                        v1.f_2.m(state)
                        throw e
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        throwOnFailure(result)
                    } catch (e: Throwable) {
                        tracker.g(interaction)
                        v1.f_2.m(state)
                        throw e
                    }
                }
                // Normal exit, reached directly or after a successful resume. Together with the
                // two catch blocks, this runs the cleanup once for each run, like a finally block.
                tracker.g(interaction)
                v1.f_2.m(state)
                return Unit
            }
            5 -> {
                if (label == 0) {
                    throwOnFailure(result)
                    val s = scope as CoroutineScope
                    // The flow is taken from first's a property at run time rather than at create,
                    // so it reflects whatever that property holds when the body starts.
                    val values = (first as u.i_2).a as Flow<Any?>
                    val collector = a0.u1_2(2, second as i0.a_2, s)
                    label = 1
                    if (suspendCall { values.collect(collector as FlowCollector<Any?>) } == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    throwOnFailure(result)
                }
                return Unit
            }
            6 -> {
                if (label == 0) {
                    throwOnFailure(result)
                    val s = scope as CoroutineScope
                    val runner = first as m0.r1_2
                    val argument = second as m0.u0_2
                    label = 1
                    // The call never completes normally, so this body always suspends here.
                    runner.invoke(s, argument, this)
                    return COROUTINE_SUSPENDED
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    throwOnFailure(result)
                }
                return Unit
            }
            7 -> {
                val values = second as Flow<Any?>
                val context = first as CoroutineContext
                if (label == 0) {
                    throwOnFailure(result)
                    val s = scope as m0.l1_2
                    // An empty context needs no switch, so the flow is collected in place under
                    // label 1. Any other context goes through withContext under label 2, and the
                    // resume check accepts both labels. For example, passing a dispatcher as the
                    // context takes the label 2 path.
                    if (context == EmptyCoroutineContext) {
                        val collector = m0.h2_2(s, 0)
                        label = 1
                        if (suspendCall { values.collect(collector as FlowCollector<Any?>) } == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        val block = a0.b1_2(values, s, null, 12)
                        label = 2
                        if (suspendCall { withContext(context, block as suspend CoroutineScope.() -> Any?) } == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } else {
                    if (label != 1 && label != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    throwOnFailure(result)
                }
                return Unit
            }
            8 -> {
                val source = second as q.b1_2
                if (label == 0) {
                    throwOnFailure(result)
                    val s = scope as m0.l1_2
                    // The same source feeds both the reader that drives the flow and the
                    // collector, which also receives the target and scope s.
                    val reader = p.n_2(source, 0)
                    val values = flow(m0.j2_2(reader, null) as suspend FlowCollector<Any?>.() -> Unit)
                    val target = first as m0.z0_2<Any?>
                    val collector = p.o_2(s, source, target)
                    label = 1
                    if (suspendCall { values.collect(collector as FlowCollector<Any?>) } == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    throwOnFailure(result)
                }
                return Unit
            }
            9 -> {
                if (label == 0) {
                    throwOnFailure(result)
                    // The service supplies both the repository and the stored user phone, each
                    // read once when the body starts; other may be null.
                    val service = scope as NomernoiCallScreeningService
                    val repo: NumberRepository = service.numberRepository
                    val number = first as String
                    val prefs: PreferencesManager = service.prefs
                    val userPhone = prefs.userPhone
                    val other = second as String?
                    label = 1
                    // Returns checkNumber's value straight through when the call does not suspend.
                    // Otherwise COROUTINE_SUSPENDED is returned and the value later arrives as
                    // result, so the lambda's result is the lookup result either way.
                    return suspendCall { repo.checkNumber(number, userPhone, other) }
                }
                if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                throwOnFailure(result)
                return result.getOrNull()
            }
            10 -> {
                val info = first as NumberInfo
                val overlay = scope as OverlayService
                if (label == 0) {
                    throwOnFailure(result)
                    val repo: NumberRepository = overlay.numberRepository
                    val phoneNumber = info.phoneNumber
                    val prefs: PreferencesManager = overlay.prefsManager
                    val userPhone = prefs.userPhone
                    val vote = second as VoteType
                    label = 1
                    // The direct and resumed paths both end in applyFeedback, so a reply that
                    // arrives after a suspension updates the overlay just like an immediate one.
                    val sent = suspendCall { repo.sendFeedback(phoneNumber, userPhone, vote) }
                    if (sent == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return applyFeedback(overlay, info, sent)
                }
                if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                throwOnFailure(result)
                return applyFeedback(overlay, info, result.getOrNull())
            }
            11 -> {
                if (label == 0) {
                    throwOnFailure(result)
                    // After source.a finishes, on the direct path or a successful resume, the
                    // handle in second, if present, is disposed before returning Unit.
                    val source = scope as u.i_2
                    val interaction = first as u.h
                    label = 1
                    if (source.a(interaction, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    throwOnFailure(result)
                }
                (second as DisposableHandle?)?.dispose()
                return Unit
            }
            12 -> {
                // done starts as Unit and changes only when the gesture call suspends, so this
                // body returns just Unit or COROUTINE_SUSPENDED.
                var done: Any? = Unit
                if (label == 0) {
                    throwOnFailure(result)
                    val pointer = scope as p1.z_2
                    val onStart = s6.d_2(0, first as () -> Any?)
                    val onEvent = s6.e_2(second as (Any?) -> Any?)
                    // label is set before the handlers are built, so it is already 1 whichever way
                    // r6.h.f returns.
                    label = 1
                    val threshold = t.z_2.a_3
                    val downFilter = t.e_2.g
                    val onStop = t.v_2.f
                    val startHandler = t.w_2(0, downFilter)
                    val dragHandler = e0.p0_2(3, onStart)
                    val onCancel = t.v_2.g
                    val overSlop = kotlin.jvm.internal.Ref.LongRef()
                    var gesture = r6.h.f(
                        pointer,
                        t.x_2(onCancel, overSlop, null, startHandler, onEvent, onStop, dragHandler, null),
                        this
                    )
                    // Any value from r6.h.f other than COROUTINE_SUSPENDED is replaced with Unit,
                    // and the check below copies only a suspension into done. For example, if
                    // r6.h.f returns some value v, gesture becomes Unit and the body returns Unit
                    // at once.
                    if (gesture != COROUTINE_SUSPENDED) {
                        gesture = done
                    }
                    if ((if (gesture != COROUTINE_SUSPENDED) done else gesture) == COROUTINE_SUSPENDED) {
                        done = COROUTINE_SUSPENDED
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    throwOnFailure(result)
                }
                return done
            }
            13 -> {
                // The flag holder is read before the label check so that every exit, on either
                // entry, can reset it.
                val pressed = (first as t.m_2).d
                if (label == 0) {
                    throwOnFailure(result)
                    val pressScope = scope as t.o0_2
                    // The flag stays true only while block runs. Each exit path below sets it back
                    // to false, including a failure thrown directly or delivered on resume. For
                    // example, if block throws, pressed goes true then false before the exception
                    // propagates.
                    pressed.setValue(true)
                    try {
                        val block = second as Function2<Any?, Any?, Any?>
                        label = 1
                        if (block.invoke(pressScope, this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        pressed.setValue(false)
                        throw e
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        throwOnFailure(result)
                    } catch (e: Throwable) {
                        pressed.setValue(false)
                        throw e
                    }
                }
                pressed.setValue(false)
                return Unit
            }
            14 -> {
                if (label == 0) {
                    throwOnFailure(result)
                    val node = scope as t.m_2
                    val mutex = node.c
                    val pressScope = node.b
                    val priority = first as r.s0_2
                    val block = second as Function2<Any?, Any?, Any?>
                    // Builds a body-13 lambda with node as first and block as second, so that when
                    // it runs it toggles node's d flag around block.
                    val pressBody = CallScreeningCoroutine(13, 0, null, node, block, null)
                    label = 1
                    val guarded = r.u0_2(priority, mutex, pressBody, pressScope, null)
                    if (suspendCall { coroutineScope(guarded as suspend CoroutineScope.() -> Any?) } == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    throwOnFailure(result)
                }
                return Unit
            }
            15 -> {
                if (label == 0) {
                    throwOnFailure(result)
                    val dragScope = scope as t.d1_2
                    val block = first as t.f0
                    val node = second as t.f1_2
                    // The callback captures both dragScope and node and is the only argument block
                    // receives besides this continuation.
                    val callback = q.d1_2(7, dragScope, node)
                    label = 1
                    if (block.invoke(callback, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    throwOnFailure(result)
                }
                return Unit
            }
            16 -> {
                if (label == 0) {
                    throwOnFailure(result)
                    val pressScope = scope as t.o0_2
                    val node = first as t.f1_2
                    // node.h is assigned before block runs, so block, which is handed node.i,
                    // already finds the current pressScope stored in node.
                    node.h = pressScope
                    val block = second as Function2<Any?, Any?, Any?>
                    val dragScope = node.i
                    label = 1
                    if (block.invoke(dragScope, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    throwOnFailure(result)
                }
                return Unit
            }
            17 -> {
                if (label == 0) {
                    throwOnFailure(result)
                    val block = scope as Function3<Any?, Any?, Any?, Any?>
                    val pressScope = first as t.n0_2
                    // Only the c property of the second value is used. e1.c_2 turns it into the
                    // offset passed with pressScope to the three-argument block.
                    val position = (second as p1.r_2).c
                    val offset = e1.c_2(position)
                    label = 1
                    if (block.invoke(pressScope, offset, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    throwOnFailure(result)
                }
                return Unit
            }
            18 -> {
                // Never suspends: the whole update happens in one entry, and the body returns
                // Unit.
                throwOnFailure(result)
                val list = scope as MutableList<CallLogItem>
                val item = first as CallLogItem
                // label holds a list position here. The item is replaced only if that position
                // still exists and still holds the same number, so a list that has shrunk or been
                // reordered is left alone. For example, with three items and label 5 nothing
                // happens. With label 1 and list[1].number equal to item.number, that slot becomes
                // a copy of item carrying second as its info.
                if (label < list.size && list[label].number == item.number) {
                    list[label] = item.copy(info = second as NumberInfo)
                }
                return Unit
            }
            19 -> {
                val receive: ReceiveChannel<Any?>
                lateinit var iterator: ChannelIterator<Any?>
                var hasNext: Any?
                if (label == 0) {
                    throwOnFailure(result)
                    receive = second as Channel<Any?>
                    try {
                        val created = receive.iterator()
                        iterator = created
                        // Locals do not survive a suspension, so the channel and iterator are
                        // stored in scope and first before hasNext can suspend, and are read back
                        // on resume.
                        scope = receive
                        first = created
                        label = 1
                        hasNext = suspendCall { created.hasNext() }
                        if (hasNext == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        // Any failure cancels the channel with that cause before it propagates,
                        // rather than leaving the channel for later receivers.
                        receive.cancelConsumed(e)
                        throw e
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    iterator = first as ChannelIterator<Any?>
                    receive = scope as ReceiveChannel<Any?>
                    try {
                        throwOnFailure(result)
                        // On resume, the delivered result is the Boolean answer of hasNext.
                        hasNext = result.getOrNull()
                    } catch (e: Throwable) {
                        receive.cancelConsumed(e)
                        throw e
                    }
                }
                try {
                    // hasNext turns false once the channel is closed and drained, which ends the
                    // loop and leads to cancelConsumed(null) below.
                    while (hasNext as Boolean) {
                        // The element itself is discarded; each received item only triggers one
                        // pass of the work below.
                        iterator.next()
                        w1.h1_2.b.set(false)
                        // The test runs while holding the lock on w0.n_2.b. w0.n_2.a() is called
                        // only after the lock is released, and only when the test was true.
                        val changed = synchronized(w0.n_2.b) {
                            val modified = (w0.n_2.i.get() as w0.b_2).h
                            modified != null && modified.h()
                        }
                        if (changed) {
                            w0.n_2.a()
                        }
                        // Stored again before each suspending hasNext, for the same reason as on
                        // first entry.
                        scope = receive
                        first = iterator
                        label = 1
                        val current = iterator
                        hasNext = suspendCall { current.hasNext() }
                        if (hasNext == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    receive.cancelConsumed(e)
                    throw e
                }
                receive.cancelConsumed(null)
                return Unit
            }
            else -> {
                // Every caseIndex not listed above, including any value above 19, ends here. done
                // stays Unit unless the queued request below leaves the continuation pending.
                var done: Any? = Unit
                val owner = scope as y.g_2
                if (label == 0) {
                    throwOnFailure(result)
                    val responder = owner.n
                    val childCoordinates = first as v1.a1_2
                    val boundsProvider = second as kotlin.jvm.internal.Lambda<*>
                    val bounds = y.e_2(owner, childCoordinates, boundsProvider as () -> Any?)
                    label = 1
                    // bounds is evaluated once to decide whether to queue anything. A null result,
                    // or responder.B0 returning true for it, finishes at once with Unit, without
                    // creating a continuation.
                    val initial = bounds.invoke() as e1.d_2?
                    var outcome: Any?
                    if (initial != null && !responder.B0(initial, responder.u)) {
                        // Resuming this continuation is what brings control back to this body.
                        // label is already 1, so that resume takes the else branch.
                        val continuation = CancellableContinuationImpl<Any?>(d5.a_2.K(this), 1)
                        continuation.initCancellability()
                        val request = t.h(bounds, continuation)
                        val queue = responder.q
                        val requests = queue.a
                        // bounds is evaluated again. If it is now null, the continuation is
                        // resumed on the spot, so getResult below returns a value and the body
                        // ends with Unit instead of suspending.
                        val current = bounds.invoke() as e1.d_2?
                        if (current == null) {
                            continuation.resumeWith(Result.success(Unit))
                        } else {
                            // The cancellation handler is registered only for a request that gets
                            // queued, and it receives both the queue and that request.
                            continuation.invokeOnCancellation(q.d1_2(5, queue, request) as (Throwable?) -> Unit)
                            // Entries whose bounds evaluate to null are skipped. When
                            // current.d(other) equals current, the request is added at index plus
                            // 1 and the walk stops; otherwise the walk continues down to index 0.
                            var index = requests.c - 1
                            var inserted = false
                            // Walk the pending requests from the newest one down.
                            if (index >= 0) {
                                while (true) {
                                    val other = (requests.a[index] as t.h).a.invoke() as e1.d_2?
                                    if (other != null) {
                                        val overlap = current.d(other)
                                        if (overlap == current) {
                                            requests.a(index + 1, request)
                                            inserted = true
                                            break
                                        }
                                        if (overlap != other) {
                                            val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                            var last = requests.c - 1
                                            if (last <= index) {
                                                while (true) {
                                                    (requests.a[index] as t.h).b.cancel(cause)
                                                    if (last == index) {
                                                        break
                                                    }
                                                    last++
                                                }
                                            }
                                        }
                                    }
                                    if (index == 0) {
                                        break
                                    }
                                    index--
                                }
                            }
                            // If no entry matched, including when the walk never ran, the request
                            // goes in at position 0.
                            if (!inserted) {
                                requests.a(0, request)
                            }
                            // Reached only after the request has been queued, so responder.C0 is
                            // called only when something was added and responder.v is false.
                            if (!responder.v) {
                                responder.C0()
                            }
                        }
                        // getResult gives COROUTINE_SUSPENDED while the continuation is still
                        // pending. Any other value means it has already completed and is reduced
                        // to Unit. For example, the immediate resume on null current bounds yields
                        // Unit, so no suspension happens.
                        outcome = continuation.getResult()
                        if (outcome != COROUTINE_SUSPENDED) {
                            outcome = done
                        }
                    } else {
                        outcome = done
                    }
                    if (outcome == COROUTINE_SUSPENDED) {
                        done = COROUTINE_SUSPENDED
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume, a cancellation of the queued request, such as the one raised with
                    // the interruption message, arrives here as a failure and is rethrown.
                    throwOnFailure(result)
                }
                return done
            }
        }
    }

    /**
     * Shared by both paths of body 10. sent is sendFeedback's value, taken either from the direct
     * return or from the resumed result. A non-null value must be a Pair of Numbers, or a cast
     * fails here.
     */
    private fun applyFeedback(overlay: OverlayService, info: NumberInfo, sent: Any?): Any? {
        // A null pair leaves numberState unchanged. Otherwise the counts are converted with toInt,
        // so any Number subtype is accepted. For example, a pair of 5L and 2 sets likes=5 and
        // dislikes=2.
        val pair = sent as Pair<*, *>?
        if (pair != null) {
            overlay.numberState.value = info.copy(
                likes = (pair.first as Number).toInt(),
                dislikes = (pair.second as Number).toInt()
            )
        }
        return Unit
    }

    // Runs a suspending call with this coroutine as its continuation.
    private fun suspendCall(block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(this)

    /**
     * Called at every entry and resume so that a failure passed to resumeWith surfaces as an
     * exception from invokeSuspend, which the coroutine machinery then passes on to the
     * completion. A success does nothing.
     */
    private fun throwOnFailure(result: Result<Any?>) {
        result.exceptionOrNull()?.let { throw it }
    }
}

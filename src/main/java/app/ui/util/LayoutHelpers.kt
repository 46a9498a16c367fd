/*
 * Holds static helpers for a composable UI: functions that build and show a popup menu, attach a
 * popup window to a host view, draw a scrollable list, provide saveable state and emit a plain
 * layout node, plus small array, search and math utilities. Each composable helper follows one
 * pattern: open a restart group, merge the caller's change bits with per-argument change checks
 * into a dirty mask, skip when every slot reads unchanged and the composer allows it, otherwise
 * emit or remember its parts, then store a restart lambda on the current scope. Remembered values
 * are read with G, stored with a0 and treated as empty when they equal m0.l_2.a. renderBox calls
 * bindState, which hands a remembered s.e_2 to s.m_2.c.
 */
package app.ui.util

import app.callscreen.ContextMenuBuilder
import app.callscreen.b1_2
import app.callscreen.BindStateRestart
import app.callscreen.ComposeNodeUpdates
import app.callscreen.PopupUpdateEffect
import app.callscreen.AttachCompositionRestart
import android.view.View
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import e0.h0
import j0.q_2
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import m0.i0_2
import p.q0_2
import p.r_2
import app.pointer.v_2
import r.f1_2
import v1.j0_2
import w.u_2
import w.w_2
import w.x_2
import x.d0_2
import x.e0_2

/**
 * Subclasses supply the compare-and-set and field-write operations declared below on u2.g_2 and
 * u2.f_2 objects; the companion holds the static helpers and touches none of them.
 */
abstract class LayoutHelpers {
    abstract fun casListeners(future: u2.g_2, update: u2.c_2): Boolean
    abstract fun casValue(future: u2.g_2, expect: Any?, update: Any?): Boolean
    abstract fun casWaiters(future: u2.g_2, expect: u2.f_2, update: u2.f_2): Boolean
    abstract fun putNext(waiter: u2.f_2, next: u2.f_2)
    abstract fun putThread(waiter: u2.f_2, thread: Thread)

    companion object {
        @JvmStatic
        fun bindState(state: s.k_2, onDismiss: () -> Any?, fallback: y0.o_2?, builder: ContextMenuBuilder, composer: m0.p_2, changed: Int) {
            composer.S(645832757)
            // Each argument owns a 3-bit slot: 2 means unchanged and 4 means changed. The composer
            // is asked only when the caller left the slot at zero, so if state is unchanged,
            // changed=0 gives 2.
            val flags = if ((changed and 6) == 0) (if (composer.f(state)) 4 else 2) or changed else changed
            // 0x180 marks the fallback slot as fixed. With state=2, onDismiss=16 and builder=1024
            // the mask is 0x592, and 0x592 and 0x493 gives 0x492, which is 1170.
            var dirty = (if ((changed and 0x30) == 0) flags or (if (composer.h(onDismiss)) 32 else 16) else flags) or 0x180
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(builder)) 2048 else 1024)
            }
            val modifier: y0.o_2?
            if ((dirty and 0x493) == 1170 && composer.x()) {
                composer.L()
                modifier = fallback
            } else {
                val value = state.a.getValue() as s.j_2
                // Any value that is not s.i_2 ends the call early, and only BindStateRestart is
                // registered, so the restart at the end is not reached.
                if (value !is s.i_2) {
                    val scope = composer.r()
                    if (scope != null) {
                        scope.d = BindStateRestart(state, onDismiss, builder, changed)
                    }
                    return
                }
                val valueChanged = composer.f(value)
                var popupState = composer.G()
                // The popup state is rebuilt from the value's a_3 whenever the value differs or
                // nothing is stored yet; otherwise the stored s.e_2 is reused.
                if (valueChanged || popupState === m0.l_2.a) {
                    val id = r7.a_2.G(value.a_3)
                    popupState = s.e_2(id)
                    composer.a0(popupState)
                }
                // 0x1ff0 keeps the slots for onDismiss, fallback and builder and drops state's
                // slot and bit 0.
                s.m_2.c(popupState as s.e_2, onDismiss, builder, composer, dirty and 0x1ff0)
                modifier = y0.l_2.a
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = r_2(state, onDismiss, modifier, builder, changed)
            }
        }

        @JvmStatic
        fun renderBox(
            state: s.k_2, onDismiss: () -> Any?, builder: ContextMenuBuilder, fallback: y0.o_2?,
            enabled: Boolean, content: u0.b_2, composer: m0.p_2, changed: Int
        ) {
            composer.S(-84584070)
            var flags = if ((changed and 6) == 0) (if (composer.f(state)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                flags = flags or (if (composer.h(onDismiss)) 32 else 16)
            }
            // 0xc00 fixes the fallback slot; enabled uses 8192/16384 and content uses
            // 65536/131072.
            var dirty = (if ((changed and 0x180) == 0) flags or (if (composer.h(builder)) 256 else 128) else flags) or 0xc00
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(enabled)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.h(content)) 131072 else 65536)
            }
            val modifier: y0.o_2?
            if ((dirty and 0x12493) == 74898 && composer.x()) {
                composer.L()
                modifier = fallback
            } else {
                modifier = y0.l_2.a
                // The dismiss handling is attached only while enabled is true. Otherwise the
                // plain modifier is used.
                val mod: y0.o_2 = if (enabled) {
                    val dismissHandler = b1_2(state, null, 18)
                    v_2.a(modifier, s.d_2.a, dismissHandler)
                } else modifier
                val measurePolicy = v.n_2.e(y0.b_2.a, true)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = y0.a_2.c(composer, mod)
                val factory = v1.i_2.b
                composer.U()
                // O is true when inserting a new node: the node is then created from the factory;
                // otherwise the existing one is reused through d0.
                if (composer.O) { composer.l(factory) } else { composer.d0() }
                m0.d_2.J(measurePolicy, composer, v1.i_2.e)
                m0.d_2.J(localMap, composer, v1.i_2.d)
                val setKeyHash = v1.i_2.f
                // The key hash is written again only when inserting or when the stored value
                // differs from the one read before the node began.
                if (composer.O || composer.G() != keyHash) { ComposeNodeUpdates.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash) }
                m0.d_2.J(materialized, composer, v1.i_2.c)
                // Shifting right by 15 moves content's slot to the first slot, so 131072 becomes 4
                // and 65536 becomes 2.
                content.invoke(composer, (dirty shr 15) and 0xe)
                // 0x7e keeps the state and onDismiss slots, and the left shift by 3 moves
                // builder's slot into bindState's builder slot, so 256 becomes 2048.
                bindState(state, onDismiss, null, builder, composer, (dirty and 0x7e) or ((dirty shl 3) and 0x1c00))
                // Closes the node opened by U above; the state binding is emitted inside the box
                // after content.
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = s.a_2(state, onDismiss, builder, modifier, enabled, content, changed)
            }
        }

        @JvmStatic
        fun attachComposition(
            onDismiss: a0.n_2, properties: t2.p_2, content: u0.b_2, composer: m0.p_2, changed: Int
        ) {
            composer.S(-2032877254)
            // onDismiss takes 2/4 and properties 16/32. Content's slot (128) can only come from
            // the caller's bits, so skipping at 0x92 (146) requires the caller to mark content
            // unchanged.
            val dirty = changed or (if (composer.h(onDismiss)) 4 else 2) or (if (composer.f(properties)) 32 else 16)
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.L()
            } else {
                val view = composer.k(AndroidCompositionLocals_androidKt.f) as View
                val density = composer.k(w1.b1_2.f) as q2.b_2
                val layoutDirection = composer.k(w1.b1_2.l) as q2.k_2
                val compositionContext = m0.d_2.E(composer)
                val rememberedContent = m0.d_2.F(content, composer)
                // The popup id comes from f1_2.o, the same call other helpers use for remembered
                // state, and is passed into the layout.
                val popupId = f1_2.o(arrayOfNulls<Any>(0), null, t2.d_2.f, composer, 3072, 6) as UUID
                val hostChanged = composer.f(view) or composer.f(density)
                var remembered = composer.G()
                val empty = m0.l_2.a
                // A new popup layout is built only when the host view or density changes. A layout
                // direction change alone keeps the existing layout and reaches it through the
                // update effect.
                if (hostChanged || remembered === empty) {
                    val layout = t2.r_2(onDismiss, properties, view, layoutDirection, density, popupId)
                    val body = t2.c_2(rememberedContent, 1)
                    val composable = u0.b_2(true, 488261145, body)
                    val popupView = layout.g
                    popupView.setParentCompositionContext(compositionContext)
                    popupView.j.setValue(composable)
                    popupView.l = true
                    // This throws when the popup view's d is null and the view is not attached to
                    // a window, so the parent context set above has to satisfy d before d() is
                    // called.
                    if (popupView.d == null && !popupView.isAttachedToWindow()) {
                        throw IllegalStateException("createComposition requires either a parent reference or the View to be attachedto a window. Attach the View or call setParentCompositionReference.")
                    }
                    popupView.d()
                    composer.a0(layout)
                    remembered = layout
                }
                val popupLayout = remembered as t2.r_2

                val layoutChanged = composer.h(popupLayout)
                var disposeEffect = composer.G()
                // The dispose effect is re-keyed on the layout's identity, so a replaced layout
                // gets a fresh t2.a_2 for the new instance.
                if (layoutChanged || disposeEffect === empty) {
                    disposeEffect = t2.a_2(popupLayout, 0)
                    composer.a0(disposeEffect)
                }
                i0_2.b(popupLayout, disposeEffect as (Any?) -> Any?, composer)
                // (dirty and 0xe)==4 means onDismiss changed and (dirty and 0x70)==32 means
                // properties changed; any of these, or a new layout direction, rebuilds the update
                // effect.
                val updateChanged = composer.h(popupLayout) or ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32) or composer.f(layoutDirection)
                var updateEffect = composer.G()
                if (updateChanged || updateEffect === empty) {
                    val update = PopupUpdateEffect(popupLayout, onDismiss, properties, layoutDirection, 2)
                    composer.a0(update)
                    updateEffect = update
                }
                i0_2.f(updateEffect as () -> Any?, composer)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = AttachCompositionRestart(onDismiss, properties, content, changed, 4)
            }
        }

        @JvmStatic
        fun drawScrollable(
            modifier: y0.o_2, listState: u_2?, contentPadding: v.f0?, arrangement: v.h, alignment: y0.e_2?,
            flingBehavior: t.k_2?, scrollEnabled: Boolean, content: (Any?) -> Any?, composer: m0.p_2, changed: Int
        ) {
            composer.S(-740714857)
            // Only modifier and content are checked here; 0xcb0d90 fills the other slots with
            // fixed bits, so changes to those arguments are not tested.
            val dirty = changed or (if (composer.f(modifier)) 4 else 2) or 0xcb0d90 or (if (composer.h(content)) 67108864 else 33554432)
            var userScrollEnabled = scrollEnabled
            val state: u_2?
            val padding: v.f0?
            val horizontalAlignment: y0.e_2?
            val resolvedFling: t.k_2?
            if ((dirty and 0x2492493) == 38347922 && composer.x()) {
                composer.L()
                state = listState
                padding = contentPadding
                horizontalAlignment = alignment
                resolvedFling = flingBehavior
            } else {
                composer.N()
                val flags: Int
                // Bit 0 of changed with w() false keeps the caller's state, padding, alignment and
                // fling unchanged. The other branch builds defaults for all four.
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.L()
                    // 0x380070.inv() clears bits 4–6 and 19–21 of the mask, so those slots are not
                    // forwarded.
                    flags = dirty and 0x380070.inv()
                    state = listState
                    padding = contentPadding
                    horizontalAlignment = alignment
                    resolvedFling = flingBehavior
                } else {
                    val defaultSize = x_2.a_3
                    val keys = arrayOfNulls<Any>(0)
                    val saver = u_2.w_3
                    val initChanged = composer.d(0) or composer.d(0)
                    var init = composer.G()
                    val empty = m0.l_2.a
                    // The init lambda w_2(0) is remembered once and reused until composer.d
                    // reports a change for either 0 key.
                    if (initChanged || init === empty) {
                        init = w_2(0)
                        composer.a0(init)
                    }
                    state = f1_2.o(keys, saver, init as () -> Any?, composer, 0, 4) as u_2
                    val zero = 0f
                    padding = v.f0(zero, zero, zero, zero)
                    horizontalAlignment = y0.b_2.m
                    val defaultFactor = q0_2.a
                    val density = composer.k(w1.b1_2.f) as q2.b_2
                    val densityChanged = composer.c(density.b())
                    var decay = composer.G()
                    // The decay object depends on density.b(), so a density change builds a new
                    // decay spec and, through the next check, a new fling.
                    if (densityChanged || decay === empty) {
                        val decaySpec = o3.c_2(density)
                        decay = q.v_2(decaySpec)
                        composer.a0(decay)
                    }
                    val splineDecay = decay as q.v_2
                    val decayChanged = composer.f(splineDecay)
                    var fling = composer.G()
                    if (decayChanged || fling === empty) {
                        fling = t.k_2(splineDecay)
                        composer.a0(fling)
                    }
                    resolvedFling = fling as t.k_2
                    // On the default path user scrolling is always enabled, whatever scrollEnabled was.
                    userScrollEnabled = true
                    flags = dirty and 0x380070.inv()
                }
                composer.q()
                // Only the modifier slot (flags and 0xe) travels in the first mask, beside fixed
                // bits; the second mask takes bits shifted down by 18.
                r3.d_2.a(
                    modifier, state, padding, resolvedFling, userScrollEnabled, horizontalAlignment, arrangement, content, composer,
                    (flags and 0xe) or 0x36186d80, (flags shr 18) and 0x380
                )
            }
            val scope = composer.r()
            if (scope != null) {
                // The restart captures the resolved state, padding, alignment, fling and scroll
                // flag rather than the caller's original arguments.
                scope.d = w.b_2(modifier, state, padding, arrangement, horizontalAlignment, resolvedFling, userScrollEnabled, content, changed)
            }
        }

        @JvmStatic
        fun provideTheme(content: u0.b_2, composer: m0.p_2, changed: Int) {
            composer.S(674185128)
            // A single slot: 2 means content unchanged, and bit 0 must be clear to skip.
            if ((changed and 3) == 2 && composer.x()) {
                composer.L()
            } else {
                val keys = arrayOfNulls<Any>(1)
                val registryLocal = v0.k_2.a
                val registry = composer.k(registryLocal) as v0.i_2
                keys[0] = registry
                val restore = d0_2(registry, 1)
                val defaultSaver = v0.m_2.a
                // The saver pairs e0_2.e with a d0_2 restore bound to the current registry, so
                // restoring uses the registry read in this composition.
                val saver = g5.g_2(10, e0_2.e, restore)
                val registryChanged = composer.h(registry)
                var init = composer.G()
                // The init lambda is rebuilt when the registry instance changes, keeping the saved
                // theme tied to that registry.
                if (registryChanged || init === m0.l_2.a) {
                    init = j0_2(8, registry)
                    composer.a0(init)
                }
                val theme = f1_2.o(keys, saver, init as () -> Any?, composer, 0, 4) as x.f0
                // registryLocal is provided bound to the theme, and content runs inside it through
                // a composable wrapper carrying theme and content.
                m0.d_2.a(registryLocal.a(theme), u0.c_2.c(1863926504, h0(20, theme, content), composer), composer, 56)
            }
            val r = composer.r()
            if (r != null) {
                r.d = q_2(content, changed)
            }
        }

        @JvmStatic
        fun layoutContent(modifier: y0.o_2, measure: u0.b_2, composer: m0.p_2, changed: Int) {
            composer.S(-1177876616)
            var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(measure)) 32 else 16)
            }
            // Skips only when both slots read unchanged (2 and 16 give 18) and bit 0 is clear.
            if ((dirty and 0x13) == 18 && composer.x()) {
                composer.L()
            } else {
                val measurePolicy = t2.e_2.b
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = y0.a_2.c(composer, modifier)
                val nodeFactory = v1.i_2.b
                // This moves measure's slot into the first slot: with dirty=18 it gives 0x86, and
                // 0x86 shr 6 and 0xe is 2; with measure changed (dirty=34) it gives 0x106, which
                // yields 4.
                val depth = (((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6) and 0x380) or 6
                composer.U()
                if (composer.O) { composer.l(nodeFactory) } else { composer.d0() }
                m0.d_2.J(measurePolicy, composer, v1.i_2.e)
                m0.d_2.J(localMap, composer, v1.i_2.d)
                val setKeyHash = v1.i_2.f
                if (composer.O || composer.G() != keyHash) { ComposeNodeUpdates.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash) }
                m0.d_2.J(materialized, composer, v1.i_2.c)
                measure.invoke(composer, (depth shr 6) and 0xe)
                composer.p(true)
            }
            val r = composer.r()
            if (r != null) {
                r.d = a0.k_2(changed, 6, modifier, measure)
            }
        }

        // Binary search over entries sorted by their start value; returns the entry covering target.
        @JvmStatic
        fun binarySearchIndex(target: Int, intervals: o0.d_2): Int {
            // Returns 0 for an empty list, because hi starts at -1 and the loop never runs.
            var lo = 0; var hi = intervals.c - 1
            while (lo < hi) {
                val mid = lo + (hi - lo) / 2
                val entry = intervals.a[mid] as x.f_2
                when {
                    entry.a == target -> return mid
                    // Moving right past an entry that starts below target returns it at once when
                    // the next start is above target. For starts 0,10,20 and target 15, mid=1
                    // returns 1.
                    entry.a < target -> { lo = mid + 1; if (target < (intervals.a[lo] as x.f_2).a) return mid }
                    else -> hi = mid - 1
                }
            }
            // Reached when lo meets hi. Target 25 against 0,10,20 returns 2, and a target below
            // the first start returns 0.
            return lo
        }

        @JvmStatic
        fun insertPair(list: Array<Any?>, i: Int, a: Any?, b: Any?): Array<Any?> {
            // i must lie in 0..size; inserting X,Y at 1 into [A,B] gives [A,X,Y,B], and the input
            // array is left as it is.
            val result = arrayOfNulls<Any>(list.size + 2)
            list.copyInto(result, endIndex = i)
            list.copyInto(result, i + 2, i, list.size)
            result[i] = a; result[i + 1] = b
            return result
        }

        @JvmStatic
        fun removePair(list: Array<Any?>, i: Int): Array<Any?> {
            // Needs i+2 ≤ size, else copyInto throws; removing at 1 from [A,X,Y,B] gives [A,B].
            val result = arrayOfNulls<Any>(list.size - 2)
            list.copyInto(result, endIndex = i)
            list.copyInto(result, i, i + 2, list.size)
            return result
        }

        @JvmStatic
        fun removeElement(list: Array<Any?>, i: Int): Array<Any?> {
            // Needs i < size; the element at i is dropped and later elements shift left by one.
            val result = arrayOfNulls<Any>(list.size - 1)
            list.copyInto(result, endIndex = i)
            list.copyInto(result, i, i + 1, list.size)
            return result
        }

        // Fast cube root: bit-level initial guess refined by two Newton steps.
        @JvmStatic
        fun cubeRoot(v: Float): Float {
            var y = Float.fromBits(((v.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
            // Newton's step for y³=v is y − (y − v/y²)/3; at v=8 and y=2 the correction is zero.
            y -= (y - v / (y * y)) * 0.33333334f
            y -= (y - v / (y * y)) * 0.33333334f
            return y
        }

        @JvmStatic
        fun extractBits(v: Int, shift: Int): Int {
            // Returns the 5-bit field starting at shift; for v=96 and shift=5 the result is 3.
            return (v shr shift) and 31
        }

        @JvmStatic
        fun lerp(from: Float, to: Float, t: Float): Float {
            // t=0 gives from and t=1 gives to; lerp(2, 6, 0.25) is 3. t outside 0..1 extrapolates.
            return from * (1f - t) + to * t
        }

        @JvmStatic
        fun lerpInt(fraction: Float, start: Int, stop: Int): Int {
            // The difference is scaled and rounded as a double; Math.round rounds halves up, so
            // fraction 0.5 from 0 to 5 gives 3.
            return start + Math.round((stop - start).toDouble() * fraction).toInt()
        }

        @JvmStatic
        fun rememberProviderState(composer: m0.p_2): v0.g_2 {
            // Q opens a group that p(false) closes, so the two must stay paired around the state
            // lookup.
            composer.Q(-796080049)
            val state = f1_2.o(arrayOfNulls<Any>(0), v0.g_2.d, v0.h.f, composer, 3072, 4) as v0.g_2
            // The registry is reassigned on every call, so the remembered state always holds the
            // registry current for this composition.
            state.c = composer.k(v0.k_2.a) as v0.i_2
            composer.p(false)
            return state
        }

        @JvmStatic
        fun measureSuspend(node: v1.l_2, bounds: e1.d_2, continuation: Continuation<Any?>): Any? {
            val hitPathTracker = (node as y0.n_2).a_3
            // Does nothing and returns Unit unless the tracker's m is true; the focusOwner lookup
            // repeats the same check.
            if (hitPathTracker.m) {
                val coordinator = v1.f_2.s(node)
                val focusOwner: y.a_2? = if (!(node as y0.n_2).a_3.m) null
                else (v1.f_2.j(node, y.g_2.p) as y.a_2?) ?: y.h(node)
                if (focusOwner != null) {
                    val result = focusOwner.j(coordinator, a0.n_2(19, bounds, coordinator), continuation)
                    // The suspend marker is passed up so the caller resumes later; any other
                    // result is dropped and Unit is returned.
                    if (result === COROUTINE_SUSPENDED) return result
                }
            }
            return Unit
        }
    }
}

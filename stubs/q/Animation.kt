// Stand-in for Compose's animation-core types (androidx.compose.animation.core) under the shortened
// names the compiled code uses, and for the merged one-argument lambda class q.d1_2 whose kind (first
// argument) picks the body.
package q

/** DecayAnimationSpec over a float decay spec. */
class v_2(spec: o3.c_2)

/** Animatable. */
class c_2

/** Transition. */
class b1_2

class d1_2(private val kind: Int, private val a: Any?, private val b: Any?) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        // The call-log list's item key: the key selector applied to (index, item).
        10 -> {
            val index = value as Int
            (a as Function2<Any?, Any?, Any?>).invoke(index, (b as List<Any?>)[index])
        }
        // A cancelled bring-into-view caller: its request leaves the queue.
        5 -> {
            (a as y.g_2.Queue).a.remove(b)
            Unit
        }
        // Kind 7, the per-delta callback of a drag: the drag scope has nothing to move.
        else -> Unit
    }
}

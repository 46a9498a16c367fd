// Stand-in for Compose foundation's lazy list types under the shortened names the compiled code
// uses: the LazyListScope that collects item intervals, the item scope, LazyListState with its
// saver, the item provider, and drawScrollable's (LazyList's) restart lambda.
package w

/** LazyListScope: [a] collects the item intervals ([Intervals.b] items so far, [Intervals.c] the intervals). */
class f_2 {
    @JvmField val a = Intervals()

    class Intervals {
        @JvmField var b: Int = 0
        @JvmField val c = o0.d_2()
    }
}

/** LazyItemScope: the receiver of item content. */
object c_2

/** LazyListState(firstVisibleItemIndex, firstVisibleItemScrollOffset). */
class u_2(@JvmField val firstVisibleItemIndex: Int, @JvmField val firstVisibleItemScrollOffset: Int) {
    companion object {
        /** Saver. */
        @JvmField val w_3 = g5.g_2(
            0,
            { _, state -> (state as u_2).let { listOf(it.firstVisibleItemIndex, it.firstVisibleItemScrollOffset) } },
            { saved -> (saved as List<*>).let { u_2(it[0] as Int, it[1] as Int) } },
        )
    }
}

/** { LazyListState(0, 0) }. */
class w_2(kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = u_2(0, 0)
}

object x_2 {
    @JvmField val a_3: Any? = null
}

/** Restart lambda of LazyList (LayoutHelpers.drawScrollable). */
class b_2(
    private val modifier: y0.o_2, private val state: u_2?, private val contentPadding: v.f0?, private val arrangement: v.h,
    private val alignment: y0.e_2?, private val flingBehavior: t.k_2?, private val userScrollEnabled: Boolean,
    private val content: (Any?) -> Any?, private val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        app.ui.util.LayoutHelpers.drawScrollable(
            modifier, state, contentPadding, arrangement, alignment, flingBehavior, userScrollEnabled, content,
            composer as m0.p_2, this.changed or 1
        )
        return Unit
    }
}

/** LazyListItemProvider over a list of keys: item count, key at an index, index of a key. */
open class i_2(private val keys: List<Any?>) {
    /** The key-to-index map. */
    @JvmField val d = KeyIndexMap(keys)

    /** itemCount. */
    fun c(): Int = keys.size

    /** getKey(index). */
    fun d(index: Int): Any? = keys[index]

    class KeyIndexMap(private val keys: List<Any?>) {
        /** getIndex(key), -1 when absent. */
        fun b(key: Any?): Int = keys.indexOf(key)
    }
}

// Stand-in for Compose foundation's lazy layout internals under the shortened names the compiled code
// uses: an item interval, the prefetch state, and the LazySaveableStateHolder with its saver parts.
package x

/** IntervalList.Interval(startIndex, size, value). */
class f_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Any?)

/** LazyLayoutPrefetchState. */
class x_2

/** LazySaveableStateHolder: a registry for the lazy items, wrapping a SaveableStateHolder. */
class f0(parent: v0.i_2?) : v0.i_2 {
    /**
     * The parent is dropped. Compose's holder delegates its registry calls to it.
     */
    @JvmField var wrappedHolder: v0.g_2? = null
}

/** The holder saver's restore: a holder over [registry]. */
class d0_2(private val registry: v0.i_2?, kind: Int) : Function1<Any?, Any?> {
    override fun invoke(saved: Any?): Any? = f0(registry)
}

/** The holder saver's save: nothing to keep. */
object e0_2 {
    @JvmField val e: Function2<Any?, Any?, Any?> = { _, _ -> null }
}

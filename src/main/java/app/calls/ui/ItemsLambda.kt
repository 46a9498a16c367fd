package app.calls.ui

import kotlin.jvm.internal.Lambda

// Lambda for lazy lists. Mode 0 reads the item at the given index and yields no
// content type; any other mode passes the argument to every function in the list.
class ItemsLambda(
    private val mode: Int,
    private val items: List<Any?>
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            // The indexed read throws for an out-of-range index before returning; no content type
            // is ever given.
            items[(p1 as Number).toInt()]
            null
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            items.forEach { (it as (Any?) -> Any?)(p1) }
            Unit
        }
    }
}

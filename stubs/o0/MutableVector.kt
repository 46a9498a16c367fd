// Stand-in for androidx.compose.runtime.collection.MutableVector under its shortened name: a growable
// array whose content (a) and size (c) are read directly.
package o0

class d_2 {
    @JvmField var a: Array<Any?> = arrayOfNulls(16)
    @JvmField var c: Int = 0

    fun b(item: Any?): Boolean {
        if (c == a.size) a = a.copyOf(c * 2)
        a[c++] = item
        return true
    }
}

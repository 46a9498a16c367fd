// Stand-in for the Compose runtime's MutableVector: a growable array.
package collection

/**
 * Unlike Compose's MutableVector, whose constructor also takes a starting size, this stub always
 * starts empty, so entries already in the array are not counted.
 */
class MutableVector<T>(private var content: Array<T?>) {
    var size: Int = 0
        private set

    fun add(element: T): Boolean {
        if (size == content.size) content = content.copyOf(maxOf(1, size * 2))
        content[size++] = element
        return true
    }

    fun addAll(index: Int, from: MutableVector<T>): Boolean {
        if (from.size == 0) return false
        if (size + from.size > content.size) content = content.copyOf(maxOf(size + from.size, content.size * 2))
        System.arraycopy(content, index, content, index + from.size, size - index)
        System.arraycopy(from.content, 0, content, index, from.size)
        size += from.size
        return true
    }

    @Suppress("UNCHECKED_CAST")
    operator fun get(index: Int): T {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("Index $index, size $size")
        return content[index] as T
    }

    fun remove(element: T): Boolean {
        for (i in 0 until size) {
            if (content[i] == element) {
                System.arraycopy(content, i + 1, content, i, size - i - 1)
                content[--size] = null
                return true
            }
        }
        return false
    }

    fun clear() {
        content.fill(null, 0, size)
        size = 0
    }
}

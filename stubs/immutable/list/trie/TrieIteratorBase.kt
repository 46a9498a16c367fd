// Stand-in for kotlinx.collections.immutable's AbstractListIterator: the index bookkeeping of a
// list iterator whose next()/previous() a subclass supplies.
package immutable.list.trie

abstract class TrieIteratorBase(var index: Int, var size: Int) : ListIterator<Any?> {
    override fun hasNext(): Boolean = index < size

    override fun hasPrevious(): Boolean = index > 0

    override fun nextIndex(): Int = index

    override fun previousIndex(): Int = index - 1
}

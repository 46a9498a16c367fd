/*
 * Walks a persistent list's trie of 32-slot buffers in both directions. The path field holds the
 * buffers from the root down to the leaf of the current index. Each step refills only the levels
 * whose index segment changed. At size, the path stays on the last element's leaf, and atEnd
 * records that state.
 */
package immutable.list.trie

import java.util.NoSuchElementException
import util.Utils

internal class TrieIterator(
    buffer: Array<Any?>,
    index: Int,
    size: Int,
    height: Int,
) : TrieIteratorBase(index, size) {

	var height = height
	var path = arrayOfNulls<Any>(height)
	var atEnd = index == size
	init {
        path[0] = buffer
        fillPath(index - if (atEnd) 1 else 0, 1)
	}

	// Each trie level consumes 5 bits of the index (32 entries per buffer).
	fun currentElement(): Any? = (path[height - 1] as Array<Any?>)[index and 31]

	fun fillPath(bufferIndex: Int, pathIndex: Int) {
        var shift = (height - pathIndex) * 5
		var i = pathIndex
		while (i < height) {
            path[i] = (path[i - 1] as Array<Any?>)[Utils.indexSegment(bufferIndex, shift)]
            shift -= 5
			i++
		}
	}

	// Refills the path from the deepest level whose index segment moved past the given value.
	fun alignPath(bufferIndex: Int) {
		var shift = 0
		while (Utils.indexSegment(index, shift) == bufferIndex) {
            shift += 5
		}
		if (shift > 0) {
            // With height 2, moving from index 31 to 32 gives segment 0 at shift 0 and segment 1
            // at shift 5. That stops the loop at shift 5, so only level 1, the leaf, is refilled.
            fillPath(index, height - 1 - shift / 5 + 1)
		}
	}

	override operator fun next(): Any? {
		if (!hasNext()) throw NoSuchElementException()
		val result = currentElement()
		index += 1
		if (index == size) {
			atEnd = true
		} else {
            alignPath(0)
		}
		return result
	}

	override fun previous(): Any? {
		if (!hasPrevious()) throw NoSuchElementException()
		index -= 1
		if (atEnd) {
			atEnd = false
			return currentElement()
		}
        alignPath(31)
		return currentElement()
	}
}

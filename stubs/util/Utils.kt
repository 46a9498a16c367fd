// Stand-in for kotlinx.collections.immutable's trie helper indexSegment (5 index bits per level).
package util

object Utils {
    @JvmStatic fun indexSegment(index: Int, shift: Int): Int = (index shr shift) and 31
}

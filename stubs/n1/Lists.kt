// Stand-in for kotlin.collections' listOf(element) under its shortened name.
package n1

object c_2 {
    @JvmStatic fun <T> B(element: T): List<T> = java.util.Collections.singletonList(element)
}

// Stand-in for kotlin.collections' EmptyList under its shortened name.
package c7

object x_2 {
    @JvmField val a: List<Nothing> = emptyList()
}

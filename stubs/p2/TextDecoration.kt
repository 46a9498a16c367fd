// Stand-in for Compose's TextDecoration under its shortened name.
package p2

class j_2 private constructor(val name: String) {
    companion object {
        /** Underline. */
        @JvmField val c = j_2("Underline")
    }
}

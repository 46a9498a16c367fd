// Stand-in for Compose's FontWeight under its shortened name: the weights the app's texts use.
package j2

/**
 * Takes any weight here, unlike Compose's FontWeight, which throws outside 1 to 1000.
 */
class k_2(@JvmField val weight: Int) {
    companion object {
        /** Medium. */
        @JvmField val d = k_2(500)

        /** Bold. */
        @JvmField val e = k_2(700)
    }
}

// Stand-in for Compose's ComposableLambdaImpl (u0.b_2) and rememberComposableLambda (u0.c_2.c):
// wraps a compiled composable block and forwards 2, 3 or 4 arguments to it inside its own group.
package u0

import m0.p_2

class b_2(val tracked: Boolean, val key: Int, val block: Any) :
    Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?>, Function4<Any?, Any?, Any?, Any?, Any?> {

    private inline fun grouped(composer: Any?, body: () -> Any?): Any? {
        val c = composer as? p_2
        c?.startGroup(key)
        try {
            return body()
        } finally {
            c?.endGroup()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? =
        grouped(composer) { (block as Function2<Any?, Any?, Any?>).invoke(composer, changed) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, composer: Any?, changed: Any?): Any? =
        grouped(composer) { (block as Function3<Any?, Any?, Any?, Any?>).invoke(a, composer, changed) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?, composer: Any?, changed: Any?): Any? =
        grouped(composer) { (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(a, b, composer, changed) }
}

object c_2 {
    /**
     * Unlike rememberComposableLambda, this stub ignores composer and builds a new wrapper on
     * every call instead of remembering one.
     */
    @JvmStatic fun c(key: Int, block: Any, composer: p_2): b_2 = b_2(true, key, block)
}

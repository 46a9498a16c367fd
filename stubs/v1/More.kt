// Stand-in for more of Compose UI's node plumbing under the shortened names the compiled code uses:
// DelegatableNode, the node coordinates, the DelegatableNode helpers, and the function creating a
// LazySaveableStateHolder. The stand-in has no node tree, so the lookups find nothing.
package v1

/** DelegatableNode. */
interface l_2

/** LayoutCoordinates of a node. */
open class a1_2

/** The layout node's owner values: [s] is its view configuration. */
class NodeOwner(@JvmField val s: Any?)

/** DelegatableNode helpers. */
object f_2 {
    /** requireLayoutCoordinates. */
    @JvmStatic fun s(node: l_2): a1_2 = a1_2()

    /** findNearestAncestor(key). */
    @JvmStatic fun j(node: l_2, key: Any?): Any? = null

    /** requireLayoutNode(..): its owner's values. */
    @JvmStatic fun t(node: Any?): NodeOwner = NodeOwner(null)

    /** invalidateDraw. */
    @JvmStatic fun m(node: Any?) {}
}

/** { LazySaveableStateHolder(registry) }, kind 8. */
class j0_2(kind: Int, private val registry: v0.i_2?) : Function0<Any?> {
    override fun invoke(): Any? = x.f0(registry)
}

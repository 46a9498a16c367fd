package app.brush

import kotlin.jvm.internal.Lambda

// Kind 0 yields the style's alpha, any other kind the style itself
class BrushStyleSupplier(
    val style: Brush,
    val kind: Int,
) : Lambda<Any>(0), () -> Any {
    /**
     * Kind 0 boxes alpha as a Float.
     */
    override fun invoke(): Any =
        if (kind == 0) style.alpha else style
}

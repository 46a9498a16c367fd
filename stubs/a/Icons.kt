// Stand-in for Material icon holders (icon caches and ready icons) and MaterialAttributes'
// resolveTypedValueOrThrow, under the shortened names the compiled code uses.
package a

import android.content.Context
import android.util.TypedValue

object a_2 {
    /** Filled.ThumbDown, built by its first user. */
    @JvmStatic var f: k1.e_2? = null

    private val checkCircle by lazy { k1.d_2("Filled.CheckCircle", false).b() }
    private val thumbUpOutlined by lazy { k1.d_2("Outlined.ThumbUp", false).b() }

    /** Filled.CheckCircle. */
    @JvmStatic fun C(): k1.e_2 = checkCircle

    /** Outlined.ThumbUp. */
    @JvmStatic fun K(): k1.e_2 = thumbUpOutlined
}

object b_2 {
    /** Filled.ThumbUp, built by its first user. */
    @JvmStatic var e: k1.e_2? = null

    /** resolveTypedValueOrThrow(context, attribute, componentName). */
    @JvmStatic fun C(context: Context, componentName: String?, attributeResId: Int): TypedValue {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attributeResId, value, true)) {
            throw IllegalArgumentException(
                String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. " +
                        "You can either set the attribute in your theme or update your theme to inherit from " +
                        "Theme.MaterialComponents (or a descendant).",
                    componentName, context.resources.getResourceName(attributeResId)
                )
            )
        }
        return value
    }
}

// Stand-in for helpers merged under d5.a_2 by the shortener: the sp unit, the Warning icon and the
// Info icon cache, rememberLauncherForActivityResult, Continuation.intercepted() and
// Preconditions.checkArgumentNonnegative.
package d5

import android.content.ContextWrapper
import androidx.activity.result.ActivityResultRegistryOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

object a_2 {
    /** Filled.Info, built by its first user. */
    @JvmStatic var c_3: k1.e_2? = null

    private val warning by lazy { k1.d_2("Filled.Warning", false).b() }

    /** n.sp: a TextUnit (type Sp in the high bits, the Float value in the low 32 bits). */
    @JvmStatic fun F(n: Int): Long = (1L shl 32) or (n.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)

    /** Filled.Warning. */
    @JvmStatic fun I(): k1.e_2 = warning

    /** rememberLauncherForActivityResult(contract, onResult). */
    @JvmStatic fun T(contract: f.b_2, onResult: Function1<*, Any?>, composer: m0.p_2): c.j_2 {
        var launcher = composer.G()
        if (launcher === m0.l_2.a) {
            var context = composer.context
            while (context !is ActivityResultRegistryOwner && context is ContextWrapper) context = context.baseContext
            val owner = context as? ActivityResultRegistryOwner
                ?: throw IllegalStateException("No ActivityResultRegistryOwner was provided via the context")
            launcher = c.j_2(owner.activityResultRegistry, contract)
            composer.a0(launcher)
        }
        @Suppress("UNCHECKED_CAST")
        (launcher as c.j_2).onResult = onResult as Function1<Any?, Any?>
        return launcher
    }

    /** Continuation.intercepted(). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun K(continuation: Continuation<*>): Continuation<Any?> =
        (continuation as Continuation<Any?>).intercepted()

    /** checkArgumentNonnegative. */
    @JvmStatic fun l(value: Int): Int {
        if (value < 0) throw IllegalArgumentException()
        return value
    }
}

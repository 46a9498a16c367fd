// Stand-in for Compose UI's Android composition locals: the context, the host view and the
// lifecycle owner of the composition that reads them.
package androidx.compose.ui.platform

object AndroidCompositionLocals_androidKt {
    /** LocalContext. */
    @JvmField val b = m0.LocalKey { it.context }

    /** LocalView. */
    @JvmField val f = m0.LocalKey { it.host.root }

    /** LocalLifecycleOwner. */
    @JvmField val localLifecycleOwner = m0.LocalKey { it.host.lifecycleOwner }
}

// Stand-in for androidx.lifecycle names the compiled code uses under shortened forms, next to the real
// library: LifecycleOwner with its getLifecycle (t_2.f), viewModelScope (k0_2.i), and ViewModel,
// ViewModelStore and ViewModelProvider.Factory (p0_2, u0_2, r0_2).
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/** LifecycleOwner: f() is its lifecycle, whose a(observer) adds an observer. */
interface t_2 : LifecycleOwner {
    fun f(): LifecycleAccess = LifecycleAccess(lifecycle)
}

/** A lifecycle as the compiled code reaches it. */
class LifecycleAccess(private val lifecycle: Lifecycle) {
    /** addObserver(observer). */
    fun a(observer: LifecycleObserver) = lifecycle.addObserver(observer)
}

object k0_2 {
    /** viewModelScope. */
    @JvmStatic fun i(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

typealias p0_2 = ViewModel

typealias u0_2 = ViewModelStore

typealias r0_2 = ViewModelProvider.Factory

// The readable names under which the app's code reaches the Compose runtime stand-ins of m0 and u0.
package runtime

typealias Composer = m0.p_2
typealias RuntimeMarker = m0.t0_2
typealias MutableState<T> = m0.z0_2<T>
typealias ObservableValue<T> = m0.l2_2<T>

object ComposerKeys {
    @JvmField val Empty: m0.t0_2 = m0.l_2.a
}

// Stand-in types for androidx.concurrent's AbstractResolvableFuture, its Listener and its Waiter,
// under the shortened names LayoutHelpers' abstract members take.
package u2

/** AbstractResolvableFuture. */
abstract class g_2

/** AbstractResolvableFuture.Listener. */
class c_2

/** AbstractResolvableFuture.Waiter. */
class f_2

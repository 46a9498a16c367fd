// Stand-in for Jetpack Navigation: NavController, NavGraph, NavDestination, the deep-link match,
// NavBackStackEntry and NavGraphBuilder. Routes only; each destination has the implicit deep link
// android-app://androidx.navigation/<route>.
//
// Entry points (see also navcompose.NavHost):
//   val navController = NavController(context)
//   navcompose.NavHost(navController, "main", NavGraphLambda(0, viewModel, navController), composer, 0)
// navigate() pushes an entry and popBackStack() pops one; the back stack is a state
// (m0.g1_2), so every change composes again and the NavHost shows the new top entry.
package navigation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.callscreen.DeepLinkRequest
import java.util.UUID

class NavController(val context: Context) {
    private val backStack = m0.g1_2<List<NavBackStackEntry>>(emptyList())

    /** Setting a graph starts the back stack at its start destination. */
    var graph: NavGraph? = null
        set(value) {
            field = value
            val start = value?.findNode(value.startRoute)
            backStack.value = if (start != null) listOf(NavBackStackEntry(start, null)) else emptyList()
        }

    /** The entry on top of the back stack, or null when it is empty. */
    val currentBackStackEntry: NavBackStackEntry? get() = backStack.value.lastOrNull()

    /**
     * options is ignored here; Jetpack applies NavOptions such as popUpTo and launchSingleTop.
     */
    fun navigate(destination: NavDestination, args: Bundle?, options: Any?) {
        backStack.value = backStack.value + NavBackStackEntry(destination, args)
    }

    fun popBackStack(): Boolean {
        val entries = backStack.value
        if (entries.isEmpty()) return false
        backStack.value = entries.dropLast(1)
        return true
    }

    override fun toString(): String = "NavController(graph=$graph, current=${currentBackStackEntry?.destination?.route})"
}

class NavDestination(val route: String, val content: lambdas.ComposableLambda) {
    /** The arguments with the destination's default arguments added (it has none). */
    fun addInDefaultArgs(args: Bundle?): Bundle? = args

    override fun toString(): String = "Destination(route=$route)"
}

class DeepLinkMatch(val destination: NavDestination, val arguments: Bundle?)

class NavGraph(val startRoute: String, private val destinations: Map<String, NavDestination>) {
    fun findNode(route: String): NavDestination? = destinations[route]

    /** The destination whose implicit deep link is the request's URI, or null. */
    fun matchDeepLink(request: DeepLinkRequest): DeepLinkMatch? {
        val uri = request.uri ?: return null
        for (destination in destinations.values) {
            if (uri == Uri.parse("android-app://androidx.navigation/" + destination.route)) return DeepLinkMatch(destination, null)
        }
        return null
    }

    override fun toString(): String = "NavGraph(startDestination=$startRoute, routes=${destinations.keys})"
}

class NavBackStackEntry(val destination: NavDestination, val arguments: Bundle?) {
    val id: String = UUID.randomUUID().toString()

    override fun toString(): String = "NavBackStackEntry(${destination.route}, $id)"
}

class NavGraphBuilder(val startRoute: String) {
    private val destinations = LinkedHashMap<String, NavDestination>()

    fun addDestination(destination: NavDestination) {
        destinations[destination.route] = destination
    }

    fun build(): NavGraph = NavGraph(startRoute, LinkedHashMap(destinations))
}

// Stand-in for navigation-compose's NavHost and NavGraphBuilder.composable, drawing through the
// stand-in composer (m0.p_2).
//
//   navcompose.NavHost(navController, startRoute, builder, composer, changed)
// builds the graph once (builder receives a navigation.NavGraphBuilder, e.g. NavGraphLambda kind 0),
// sets it on the controller, then composes the top back-stack entry's content as
// content(AnimatedScope, NavBackStackEntry, composer, 0) inside a group of its own, so each entry
// keeps its own remembered values.
package navcompose

import animation.AnimatedScope
import navigation.NavController
import navigation.NavDestination
import navigation.NavGraphBuilder

/** Registers a destination for [route] whose content is a (AnimatedScope, NavBackStackEntry,
 * Composer, Int) composable lambda. */
fun NavGraphBuilder.composable(route: String, content: lambdas.ComposableLambda) {
    addDestination(NavDestination(route, content))
}

fun NavHost(navController: NavController, startRoute: String, builder: (NavGraphBuilder) -> Any?, composer: m0.p_2, changed: Int) {
    composer.startGroup(-1766434744)
    // Built once; NavHost rebuilds the graph when builder or start route change.
    if (navController.graph == null) {
        val graphBuilder = NavGraphBuilder(startRoute)
        builder(graphBuilder)
        navController.graph = graphBuilder.build()
    }
    val entry = navController.currentBackStackEntry
    if (entry != null) {
        composer.startGroup(entry.id.hashCode())
        entry.destination.content.invoke(AnimatedScope(), entry, composer, 0)
        composer.endGroup()
    }
    composer.endGroup()
}

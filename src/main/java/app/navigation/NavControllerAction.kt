/*
 * Turns a NavController into a no-argument callback. Kind 0 goes to the settings destination by
 * building an implicit deep-link request and resolving it against the current graph. Any other
 * kind pops the back stack.
 */
package app.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.callscreen.DeepLinkRequest
import navigation.NavController

class NavControllerAction(
    val navController: NavController,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Navigates to the "settings" route through its implicit deep link.
                val uri = Uri.parse("android-app://androidx.navigation/" + "settings")
                val request = DeepLinkRequest(uri, null, null, 2)
                // This throws if the controller has no graph yet, so the callback works only after
                // a graph has been installed.
                val graph = navController.graph
                    ?: throw IllegalArgumentException(
                        "Cannot navigate to $request. Navigation graph has not been set for NavController $navController."
                    )
                val match = graph.matchDeepLink(request)
                    ?: throw IllegalArgumentException(
                        "Navigation destination that matches request $request cannot be found in the navigation graph ${navController.graph}"
                    )
                val destination = match.destination
                // The destination's default arguments are merged into the matched ones, and an
                // empty Bundle is used when the merge gives null.
                val args = destination.addInDefaultArgs(match.arguments) ?: Bundle()
                val intent = Intent()
                intent.setDataAndType(uri, null)
                intent.action = null
                // The intent that carries the deep-link URI is stored in the arguments under the
                // navigation deep-link intent key.
                args.putParcelable("android-support-nav:controller:deepLinkIntent", intent)
                navController.navigate(destination, args, null)
            }
            else -> navController.popBackStack()
        }
    }
}

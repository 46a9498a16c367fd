/*
 * Bundles three one-argument callbacks chosen by kind. Kind 0 builds the nav graph: it registers
 * the main and settings routes, and both are backed by a RouteComposable sharing one view model
 * and controller. Kind 1 attaches a lifecycle observer built from the view model and returns a
 * DisposeCallback holding the owner and the observer. Any other kind writes a phone string into a
 * state holder and into preferences.
 */
package app.navigation

import androidx.lifecycle.LifecycleOwner
import app.callscreen.DisposeCallback
import com.zalrinex.nomernoi.data.PreferencesManager
import lambdas.ComposableLambda
import navcompose.composable
import navigation.LifecycleObserverLambda
import navigation.NavController
import navigation.NavGraphBuilder
import runtime.MutableState
import app.settings.SettingsViewModel

class NavGraphLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * The view model goes into first and the lifecycle owner into second, matching the casts in
     * branch 1.
     */
    constructor(lifecycleOwner: LifecycleOwner, viewModel: SettingsViewModel) : this(1, viewModel, lifecycleOwner)

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                // Registers the "main" and "settings" routes of the NavHost.
                val viewModel = first as SettingsViewModel
                val navController = second as NavController
                val builder = arg as NavGraphBuilder
                // The last argument picks the screen: 0 renders the main UI and 1 the settings
                // screen.
                val mainRoute = RouteComposable(viewModel, navController, 0)
                builder.composable("main", ComposableLambda(true, 1601400056, mainRoute))
                val settingsRoute = RouteComposable(viewModel, navController, 1)
                builder.composable("settings", ComposableLambda(true, 1520260015, settingsRoute))
                Unit
            }
            1 -> {
                // Observes the lifecycle until the effect is disposed.
                val lifecycleOwner = second as LifecycleOwner
                val viewModel = first as SettingsViewModel
                val observer = LifecycleObserverLambda(2, viewModel)
                lifecycleOwner.lifecycle.addObserver(observer)
                DisposeCallback(9, lifecycleOwner, observer)
            }
            else -> {
                val preferencesManager = first as PreferencesManager
                @Suppress("UNCHECKED_CAST")
                val phoneState = second as MutableState<String>
                val phone = arg as String
                // The state update triggers recomposition, and the same value is then persisted to
                // preferences.
                phoneState.value = phone
                preferencesManager.userPhone = phone
                Unit
            }
        }
    }
}

/*
 * Renders one navigation destination. Kind 0 shows the main UI with a callback that opens
 * settings. Any other kind shows the settings screen with a back callback. Each branch caches its
 * NavControllerAction in the composer's remembered slot inside a replace group. It rebuilds the
 * action only when the controller changes or nothing is stored yet, so later recompositions reuse
 * the same callback.
 */
package app.navigation

import animation.AnimatedScope
import app.ui.MainUi
import app.ui.SettingsUi
import navigation.NavBackStackEntry
import navigation.NavController
import runtime.Composer
import runtime.ComposerKeys
import app.settings.SettingsViewModel

class RouteComposable(
    val viewModel: SettingsViewModel,
    val navController: NavController,
    val kind: Int,
) : (AnimatedScope, NavBackStackEntry, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        scope: AnimatedScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                // Each branch uses its own group key, which keeps the remembered slots of the two
                // routes apart.
                composer.startReplaceGroup(-1622694905)
                val navControllerChanged = composer.changed(navController)
                var onNavigateToSettings = composer.rememberedValue()
                // ComposerKeys.Empty marks a slot with nothing remembered yet, so the first
                // composition always creates the action.
                if (navControllerChanged || onNavigateToSettings === ComposerKeys.Empty) {
                    onNavigateToSettings = NavControllerAction(navController, 0)
                    composer.updateRememberedValue(onNavigateToSettings)
                }
                composer.endGroup(false)
                MainUi.render(viewModel, onNavigateToSettings as () -> Unit, composer, 0)
            }
            else -> {
                composer.startReplaceGroup(-1622685802)
                val navControllerChanged = composer.changed(navController)
                var onBack = composer.rememberedValue()
                if (navControllerChanged || onBack === ComposerKeys.Empty) {
                    onBack = NavControllerAction(navController, 1)
                    composer.updateRememberedValue(onBack)
                }
                composer.endGroup(false)
                SettingsUi.SettingsScreen(viewModel, onBack as () -> Unit, composer, 0)
            }
        }
    }
}

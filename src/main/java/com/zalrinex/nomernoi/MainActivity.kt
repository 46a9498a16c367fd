package com.zalrinex.nomernoi

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.callscreen.MultiAdapter
import app.navigation.NavGraphLambda
import app.settings.SettingsViewModel
import m0.ComposeHost
import navigation.NavController

/**
 * The start: obtains the view model through the app's provider, builds the navigation graph
 * ("main" and "settings") and hosts the composition as the activity's content view.
 */
class MainActivity : ComponentActivity() {
    private var host: ComposeHost? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = ViewModelProvider.AndroidViewModelFactory(application)
        // The view model comes from this activity's viewModelStore with the application-backed
        // factory.
        val viewModel = MultiAdapter(viewModelStore, factory).viewModelFor(SettingsViewModel::class) as SettingsViewModel
        val navController = NavController(this)
        // Graph kind 0 shares one view model and one nav controller among its destinations; "main"
        // below is the start route.
        val graph = NavGraphLambda(0, viewModel, navController)
        val root = FrameLayout(this)
        val composeHost = ComposeHost(root, this) { composer, _ ->
            navcompose.NavHost(navController, "main", graph, composer, 0)
        }
        // The root becomes the content view before compose() runs.
        setContentView(root)
        composeHost.compose()
        // Kept so that onDestroy can dispose the composition.
        host = composeHost
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, while the activity is still alive.
        host?.dispose()
        host = null
        super.onDestroy()
    }
}

/*
 * Builds the main screen. render keeps a call-log repository, a number repository and a call list
 * across passes, and hooks a lifecycle effect to the current owner. It then hands a
 * permission-refresh action, the list and the view model's states to CallLogScreen through w1_2.a,
 * with MainTopBar in another slot. MainTopBar draws a padded row with the title and a settings
 * button.
 */
package app.ui

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.viewModelScope
import app.callscreen.ComposeNodeUpdates
import app.calls.ui.ButtonLambda
import app.calls.ui.CallLogScreen
import app.calls.ui.DisposableEffectLambda
import app.calls.ui.ViewModelAction
import app.settings.SettingsViewModel
import com.zalrinex.nomernoi.R
import com.zalrinex.nomernoi.data.CallLogRepository
import com.zalrinex.nomernoi.data.NumberRepository
import com.zalrinex.nomernoi.model.CallLogItem
import j0.j2_2
import j0.p1_2
import j0.w1_2
import m0.i0_2
import m0.l_2
import m0.p_2

/** The main screen: a top bar with the settings button, then the status cards and the call log. */
object MainUi {
    @JvmStatic fun render(viewModel: SettingsViewModel, onNavigateToSettings: () -> Unit, composer: p_2, changed: Int) {
        composer.Q(-1379412205)
        // Both locals are cast directly, so a value of another type throws ClassCastException.
        val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
        val lifecycleOwner = composer.k(AndroidCompositionLocals_androidKt.localLifecycleOwner) as androidx.lifecycle.LifecycleOwner
        val empty = l_2.a
        // The repositories and the call list are made once and kept for as long as the screen shows.
        var value = composer.G()
        if (value === empty) {
            // Uses the context read on the pass that first builds it; a different context later
            // does not replace this repository.
            value = CallLogRepository(context)
            composer.a0(value)
        }
        val callLogRepository = value as CallLogRepository
        var value2 = composer.G()
        if (value2 === empty) {
            value2 = NumberRepository()
            composer.a0(value2)
        }
        val numberRepository = value2 as NumberRepository
        var value3 = composer.G()
        if (value3 === empty) {
            // The same list object goes to the effect lambda and to CallLogScreen, so both work on
            // one list.
            value3 = w0.q_2<CallLogItem>()
            composer.a0(value3)
        }
        @Suppress("UNCHECKED_CAST")
        val numbers = value3 as w0.q_2<CallLogItem>
        composer.Q(-1379398823)
        // Uses or rather than ||, so both h calls run on every pass whatever the first one
        // returns.
        val effectChanged = composer.h(lifecycleOwner) or composer.h(viewModel)
        var value4 = composer.G()
        // The observer loads the call log on each resume; it leaves the lifecycle with the screen.
        if (effectChanged || value4 === empty) {
            value4 = DisposableEffectLambda(lifecycleOwner, viewModel, callLogRepository, numbers)
            composer.a0(value4)
        }
        composer.p(false)
        i0_2.b(lifecycleOwner, value4 as Function1<Any?, Any?>, composer)
        composer.Q(-1379391244)
        val refreshChanged = composer.h(viewModel)
        var value5 = composer.G()
        if (refreshChanged || value5 === empty) {
            // Kind 2 makes the action call viewModel.refreshPermissions(). It is rebuilt only when
            // composer.h(viewModel) is true or nothing is stored yet.
            value5 = ViewModelAction(viewModel, 2)
            composer.a0(value5)
        }
        composer.p(false)
        // The title is read from R.string.app_name on each render call, and a new MainTopBar and
        // CallLogScreen are built every time. Only the repositories, the list, the effect lambda
        // and the refresh action are reused.
        w1_2.a(
            null,
            u0.c_2.c(-1640279716, MainTopBar(context.getString(R.string.app_name), onNavigateToSettings), composer),
            null, null, null, 0,
            0L, 0L, null,
            u0.c_2.c(
                1868407243,
                CallLogScreen(
                    value5 as () -> Unit, viewModel, viewModel.viewModelScope, numbers, viewModel.preferences,
                    viewModel.status, viewModel.updateStatus, numberRepository
                ),
                composer
            ),
            composer, 805306416
        )
        composer.p(false)
    }
}

/** The main screen's top bar: the app's name, then the button that opens the settings. */
class MainTopBar(
    val title: String,
    val onNavigateToSettings: () -> Unit,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as p_2
        val changed = (p2 as Number).toInt()
        // With changed = 2 or 6 the low bits are 2 and composer.x() decides; any other low bits
        // compose the row.
        if ((changed and 3) == 2 && composer.x()) {
            composer.L()
        } else {
            val rowModifier = androidx.compose.foundation.layout.b_2.e(androidx.compose.foundation.layout.c_2.a, 16f, 8f)
            val rowPolicy = v.j0_2.a(v.j_2.a, y0.b_2.k, composer, 48)
            val rowKey = composer.P
            val rowLocals = composer.m()
            val rowMaterialized = y0.a_2.c(composer, rowModifier)
            composer.U()
            if (composer.O) {
                composer.l(v1.i_2.b)
            } else {
                composer.d0()
            }
            m0.d_2.J(rowPolicy, composer, v1.i_2.e)
            m0.d_2.J(rowLocals, composer, v1.i_2.d)
            if (composer.O || composer.G() != rowKey) {
                ComposeNodeUpdates.setCompositeKeyHash(rowKey, composer, rowKey, v1.i_2.f)
            }
            m0.d_2.J(rowMaterialized, composer, v1.i_2.c)
            j2_2.b(title, v.l0_2.a(), 0L, d5.a_2.F(20), j2.k_2.e, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131028)
            // The settings button's content is ButtonLambda.openSettingsButton, the same lambda
            // ManufacturerCardSingletons uses for its open-settings button.
            p1_2.e(onNavigateToSettings, null, false, null, null, null, u0.c_2.c(-284017127, ButtonLambda.openSettingsButton, composer), composer, 805306368, 510)
            composer.p(true)
        }
        return Unit
    }
}

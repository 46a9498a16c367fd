/*
 * Builds the call log screen content inside the given inner padding. It is a padded column holding
 * a service status card, an update status card, a spacer, and then either a placeholder text or
 * the lazy list of call entries. The two card callbacks and the list content lambda are kept in
 * composer slots and recreated only when the objects they capture report a change. Which branch is
 * drawn depends on numbers and viewModel.isLoading, both read during composition.
 */
package app.calls.ui

import app.callscreen.ComposeNodeUpdates
import app.settings.ServiceStatus
import app.settings.SettingsViewModel
import app.ui.status.StatusCards
import com.zalrinex.nomernoi.data.NumberRepository
import com.zalrinex.nomernoi.data.PreferencesManager
import com.zalrinex.nomernoi.data.UpdateStatus
import com.zalrinex.nomernoi.model.CallLogItem
import j0.j2_2
import kotlinx.coroutines.CoroutineScope

class CallLogScreen(
    val onRefresh: () -> Unit,
    val viewModel: SettingsViewModel,
    val scope: CoroutineScope,
    val numbers: w0.q_2<CallLogItem>,
    val preferences: PreferencesManager,
    statusState: m0.g1_2<ServiceStatus>,
    updateStatusState: m0.z0_2<UpdateStatus>,
    val repository: NumberRepository
) : (v.f0, m0.p_2, Int) -> Unit {

    /**
     * The constructor takes m0.g1_2 and m0.z0_2 states, but only their value is read, through the
     * m0.l2_2 view stored here.
     */
    val statusState: m0.l2_2<ServiceStatus> = statusState
    val updateStatusState: m0.l2_2<UpdateStatus> = updateStatusState

    override fun invoke(innerPadding: v.f0, composer: m0.p_2, param: Int) {
        // Skip test: param = 0x10 with composer.f(innerPadding) false gives 0x12 = 18. When
        // composer.x() is also true, the whole body is replaced by composer.L().
        val changed = if ((param and 6) == 0) param or (if (composer.f(innerPadding)) 4 else 2) else param
        if ((changed and 0x13) == 18 && composer.x()) {
            composer.L()
        } else {
            val paddedModifier = androidx.compose.foundation.layout.b_2.c(
                androidx.compose.foundation.layout.c_2.b,
                innerPadding
            )
            val horizontalPadding = 16f
            val thirdModifier = androidx.compose.foundation.layout.b_2.f(paddedModifier, horizontalPadding, 0f, 2)
            val columnPolicy = v.r_2.a(v.j_2.c, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnModifier = y0.a_2.c(composer, thirdModifier)
            val nodeFactory = v1.i_2.b
            composer.U()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            val setMeasurePolicy = v1.i_2.e
            m0.d_2.J(columnPolicy, composer, setMeasurePolicy)
            val setLocals = v1.i_2.d
            m0.d_2.J(columnLocals, composer, setLocals)
            val setHash = v1.i_2.f
            if (composer.O || composer.G() != columnHash) {
                ComposeNodeUpdates.setCompositeKeyHash(columnHash, composer, columnHash, setHash)
            }
            val setModifier = v1.i_2.c
            m0.d_2.J(columnModifier, composer, setModifier)
            StatusCards.ServiceStatusCard(statusState.value, onRefresh, composer, 0)
            val updateStatus = updateStatusState.value
            composer.Q(-1015310630)
            val viewModelChanged = composer.h(viewModel)
            val updateChanged = viewModelChanged or composer.h(scope)
            var onUpdate = composer.G()
            val empty = m0.l_2.a
            // PermissionRequestAction is built with 2, viewModel and scope. It is reused while
            // neither viewModel nor scope changed and the slot does not hold the empty marker.
            if (updateChanged || onUpdate === empty) {
                onUpdate = PermissionRequestAction(2, viewModel, scope)
                composer.a0(onUpdate)
            }
            composer.p(false)
            composer.Q(-1015308139)
            val dismissChanged = composer.h(viewModel)
            var onDismiss = composer.G()
            // The dismiss action captures only viewModel, so only a viewModel change or an empty
            // slot creates a new ViewModelAction(viewModel, 0).
            if (dismissChanged || onDismiss === empty) {
                onDismiss = ViewModelAction(viewModel, 0)
                composer.a0(onDismiss)
            }
            composer.p(false)
            StatusCards.UpdateStatusCard(updateStatus, onUpdate as () -> Unit, onDismiss as () -> Unit, composer, 0)
            val modifier = y0.l_2.a
            v.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, horizontalPadding))
            // The placeholder needs both an empty list and isLoading true. An empty list with
            // isLoading false falls to the list branch and composes a list with no entries.
            if (numbers.isEmpty() && viewModel.isLoading.value) {
                composer.Q(-1409553633)
                val boxModifier = v.t_2.a(androidx.compose.foundation.layout.c_2.a)
                val boxPolicy = v.n_2.e(y0.b_2.e, false)
                val boxHash = composer.P
                val boxLocals = composer.m()
                val boxNodeModifier = y0.a_2.c(composer, boxModifier)
                composer.U()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.d0()
                }
                m0.d_2.J(boxPolicy, composer, setMeasurePolicy)
                m0.d_2.J(boxLocals, composer, setLocals)
                if (composer.O || composer.G() != boxHash) {
                    ComposeNodeUpdates.setCompositeKeyHash(boxHash, composer, boxHash, setHash)
                }
                m0.d_2.J(boxNodeModifier, composer, setModifier)
                j2_2.b(
                    "\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430 \u0438\u043b\u0438 \u0438\u0441\u0442\u043e\u0440\u0438\u044f \u043f\u0443\u0441\u0442\u0430...",
                    null, f1.s_2.c, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 390, 0, 131066
                )
                // p(true) closes the box node and p(false) closes the group opened for this
                // branch, while the else branch closes only its group.
                composer.p(true)
                composer.p(false)
            } else {
                composer.Q(-1409316049)
                val listModifier = v.t_2.a(modifier)
                val arrangement = v.g_2(8f)
                composer.Q(-1015287908)
                val scopeChanged = composer.h(scope)
                val listChanged = scopeChanged or composer.h(preferences) or composer.h(viewModel)
                var content = composer.G()
                // The list content is rebuilt only when scope, preferences or viewModel report a
                // change or the slot is empty, yet it also captures numbers and repository.
                if (listChanged || content === empty) {
                    content = LazyColumnLambda(numbers, scope, preferences, viewModel, repository)
                    composer.a0(content)
                }
                composer.p(false)
                r0.o_2.d(listModifier, null, null, arrangement, null, null, false, content as (Any?) -> Unit, composer, 24576)
                composer.p(false)
            }
            // Closes the outer column node opened at the top of the body.
            composer.p(true)
        }
    }
}

/*
 * Builds the settings content in a scrolling column from the padding it receives. It holds the
 * permissions section, a battery notice and a manufacturer dialog shown on conditions, an API
 * heading with a phone-number field, an overlay test button, a manufacturer link shown on a
 * condition, and a settings button. The state flags are read through value on each pass. Every
 * click handler is kept through composer.G and composer.a0, and it is rebuilt only when composer.h
 * returns true for an object it captures or the stored slot still holds m0.l_2.a.
 */
package app.calls.ui

import app.callscreen.ComposeNodeUpdates
import app.callscreen.KeyboardOptions
import actions.LauncherAction
import android.content.Context
import android.os.Build
import app.ui.SettingsUi
import com.zalrinex.nomernoi.data.PreferencesManager
import e2.c0_2
import j0.j2_2
import j0.m2_2
import j0.n2_2
import j0.p1_2
import j0.y0_2
import m0.g1_2
import m0.l2_2
import m0.z0_2
import p.r0_2
import p2.j_2
import permissions.PermissionsSection
import app.navigation.NavGraphLambda as PreferenceAction
import v.f0
import app.settings.SettingsViewModel

class SettingsScreen(
    val permissionsLauncher: c.j_2,
    val context: Context,
    val roleLauncher: c.j_2,
    val overlayLauncher: c.j_2,
    val viewModel: SettingsViewModel,
    val preferences: PreferencesManager,
    roleGranted: g1_2<Boolean>,
    callsGranted: g1_2<Boolean>,
    overlayGranted: g1_2<Boolean>,
    batteryOptimizationIgnored: g1_2<Boolean>,
    manufacturerSettingsNeeded: g1_2<Boolean>,
    manufacturerCardDismissed: g1_2<Boolean>,
    val phoneNumber: z0_2<String>,
) : (Any?, Any?, Any?) -> Unit {
    /**
     * The six flags arrive as g1_2 but are stored under the type l2_2, and this class only reads
     * their value.
     */
    val roleGranted: l2_2<Boolean> = roleGranted
    val callsGranted: l2_2<Boolean> = callsGranted
    val overlayGranted: l2_2<Boolean> = overlayGranted
    val batteryOptimizationIgnored: l2_2<Boolean> = batteryOptimizationIgnored
    val manufacturerSettingsNeeded: l2_2<Boolean> = manufacturerSettingsNeeded
    val manufacturerCardDismissed: l2_2<Boolean> = manufacturerCardDismissed

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {

        val paddingValues = p1 as f0
        val composer = p2 as m0.p_2
        val changed = (p3 as Number).toInt()

        // The value 4 or 2 is ORed in, depending on composer.f(paddingValues), only when bits 1
        // and 2 of changed are both clear. With changed = 16 and f false, dirty is 18, and 18 and
        // 0x13 equals 18, so the body may be skipped. With f true, dirty is 20, the mask gives 16
        // and the body runs.
        val dirty = if ((changed and 6) == 0) {
            changed or (if (composer.f(paddingValues)) 4 else 2)
        } else {
            changed
        }
        // nothing changed and the composer may skip
        if ((dirty and 0x13) == 18 && composer.x()) {
            composer.L()
        } else {
            val padded = androidx.compose.foundation.layout.b_2.c(androidx.compose.foundation.layout.c_2.b, paddingValues)
            val spacing = 16f
            // The same spacing of 16 feeds this padding step and v.g_2 for the column policy
            // below, so changing it moves both.
            val scrollModifier = r7.a_2.O(androidx.compose.foundation.layout.b_2.d(padded, spacing), r7.a_2.F(composer))

            val columnPolicy = v.r_2.a(v.g_2(spacing), composer, 6)
            val columnKey = composer.P
            val columnLocals = composer.m()
            val columnModifier = y0.a_2.c(composer, scrollModifier)

            val factory = v1.i_2.b
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            val setMeasurePolicy = v1.i_2.e
            m0.d_2.J(columnPolicy, composer, setMeasurePolicy)
            val setLocals = v1.i_2.d
            m0.d_2.J(columnLocals, composer, setLocals)
            val setKeyHash = v1.i_2.f
            if (composer.O || composer.G() != columnKey) {
                ComposeNodeUpdates.setCompositeKeyHash(columnKey, composer, columnKey, setKeyHash)
            }
            val setModifier = v1.i_2.c
            m0.d_2.J(columnModifier, composer, setModifier)

            val roleGrantedValue = roleGranted.value
            val callsGrantedValue = callsGranted.value
            val overlayGrantedValue = overlayGranted.value

            // Each handler sits in its own Q(key) and p(false) bracket with a distinct key. The
            // stored object comes back as Any? and is cast to its function type, which the
            // UNCHECKED_CAST suppression covers.
            composer.Q(31266155)
            val permissionsChanged = composer.h(permissionsLauncher)
            var permissionsAction = composer.G()
            val empty = m0.l_2.a
            if (permissionsChanged || permissionsAction === empty) {
                permissionsAction = LauncherAction(1, permissionsLauncher)
                composer.a0(permissionsAction)
            }
            val onPermissionsClick = permissionsAction as () -> Unit
            composer.p(false)

            composer.Q(31281217)
            // Because or is used instead of ||, composer.h is called for both context and
            // roleLauncher on every pass, even when the first call already returns true.
            val roleChanged = composer.h(context) or composer.h(roleLauncher)
            var roleAction = composer.G()
            if (roleChanged || roleAction === empty) {
                roleAction = PermissionRequestAction(0, context, roleLauncher)
                composer.a0(roleAction)
            }
            val onRoleClick = roleAction as () -> Unit
            composer.p(false)

            composer.Q(31293914)
            val overlayChanged = composer.h(context) or composer.h(overlayLauncher)
            var overlayAction = composer.G()
            if (overlayChanged || overlayAction === empty) {
                overlayAction = PermissionRequestAction(1, context, overlayLauncher)
                composer.a0(overlayAction)
            }
            val onOverlayClick = overlayAction as () -> Unit
            composer.p(false)
            // The three values read above go in as the grant states, each with one handler.
            // PermissionRequestAction id 0 builds the role request and id 1 the overlay settings
            // request.
            PermissionsSection.show(roleGrantedValue, callsGrantedValue, overlayGrantedValue, onPermissionsClick, onRoleClick, onOverlayClick, composer, 0)

            // Q(31302817) and the p(false) after the if wrap the condition, so this group is
            // opened and closed on every pass whether or not the notice shows.
            composer.Q(31302817)
            // The optimisation card appears only once all three permissions are granted and
            // battery optimisation is not yet ignored.
            if (roleGranted.value && callsGranted.value && overlayGranted.value && !batteryOptimizationIgnored.value) {
                composer.Q(31307218)
                val contextChanged = composer.h(context)
                var batteryAction = composer.G()
                if (contextChanged || batteryAction === empty) {
                    batteryAction = SettingsAction(context, 0)
                    composer.a0(batteryAction)
                }
                val onBatteryClick = batteryAction as () -> Unit
                composer.p(false)
                // The notice's click runs SettingsAction id 0, which opens battery optimisation
                // settings and catches any Exception.
                SettingsUi.ShowNoticeBanner(onBatteryClick, composer, 0)
            }
            composer.p(false)

            composer.Q(31312139)
            val settingsNeeded = manufacturerSettingsNeeded.value
            // The manufacturer card is shown while this maker needs its own settings and the card
            // is not dismissed; once it is, the link below shows instead, so only one of them shows.
            if (settingsNeeded && !manufacturerCardDismissed.value) {
                composer.Q(31315903)
                val contextChanged = composer.h(context)
                var manufacturerAction = composer.G()
                if (contextChanged || manufacturerAction === empty) {
                    manufacturerAction = SettingsAction(context, 1)
                    composer.a0(manufacturerAction)
                }
                val onManufacturerClick = manufacturerAction as () -> Unit
                composer.p(false)
                composer.Q(31318369)
                val viewModelChanged = composer.h(viewModel)
                var viewModelAction = composer.G()
                if (viewModelChanged || viewModelAction === empty) {
                    // ViewModelAction id 1 is kept in its own stored group and passed as the
                    // dialog's second handler, next to the manufacturer settings action.
                    viewModelAction = ViewModelAction(viewModel, 1)
                    composer.a0(viewModelAction)
                }
                val onViewModelClick = viewModelAction as () -> Unit
                composer.p(false)
                SettingsUi.ShowPermissionDialog(onManufacturerClick, onViewModelClick, composer, 0)
            }
            composer.p(false)

            p1_2.c(null, 0.0f, 0L, composer, 0, 7)
            j2_2.b("\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438 API", null, 0L, 0L, null, 0L, 0L, 0, false,
                    0, 0, (composer.k(n2_2.a) as m2_2).h, composer, 6, 0, 65534)

            // The field shows phoneNumber.value and reports edits through PreferenceAction 2,
            // which is built over preferences and phoneNumber and cast to (String) -> Unit.
            val currentValue = phoneNumber.value
            val fill = androidx.compose.foundation.layout.c_2.a
            val keyboardOptions = KeyboardOptions(123)
            composer.Q(31328537)
            val preferencesChanged = composer.h(preferences)
            var valueAction = composer.G()
            if (preferencesChanged || valueAction === empty) {
                valueAction = PreferenceAction(2, preferences, phoneNumber)
                composer.a0(valueAction)
            }
            val onValueChange = valueAction as (String) -> Unit
            composer.p(false)
            y0_2.a(currentValue, onValueChange, fill, false, null, ComposableLambdas.apiFieldLabel, null, keyboardOptions, null, true, 0, 0, null, null, composer, 1573248)

            val gap = 8f
            val emptyModifier = y0.l_2.a
            v.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(emptyModifier, gap))
            // The overlay test button is enabled only once drawing over other apps is allowed.
            val testEnabled = overlayGranted.value
            composer.Q(31344689)
            val testChanged = composer.h(context)
            var testAction = composer.G()
            if (testChanged || testAction === empty) {
                testAction = SettingsAction(context, 2)
                composer.a0(testAction)
            }
            val onTestClick = testAction as () -> Unit
            composer.p(false)
            // The test button runs SettingsAction id 2, which starts OverlayService with a fixed
            // number and shows a toast if that fails.
            p1_2.a(onTestClick, fill, testEnabled, null, null, null, null, ComposableLambdas.overlayTestButtonLabel, composer, 805306416, 504)

            composer.Q(31352355)
            if (manufacturerSettingsNeeded.value && manufacturerCardDismissed.value) {
                // The box is set up with the same factory and setter values as the column, and the
                // p(true) after the link text closes it.
                val boxPolicy = v.n_2.e(y0.b_2.e, false)
                val boxKey = composer.P
                val boxLocals = composer.m()
                val boxModifier = y0.a_2.c(composer, fill)
                composer.U()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.d0()
                }
                m0.d_2.J(boxPolicy, composer, setMeasurePolicy)
                m0.d_2.J(boxLocals, composer, setLocals)
                if (composer.O || composer.G() != boxKey) {
                    ComposeNodeUpdates.setCompositeKeyHash(boxKey, composer, boxKey, setKeyHash)
                }
                m0.d_2.J(boxModifier, composer, setModifier)

                // underlined link text over the whole string
                val linkText = r0_2.c("\u041f\u0440\u043e\u0431\u043b\u0435\u043c\u044b \u043d\u0430 ", Build.MANUFACTURER,
                        "? \u0418\u043d\u0441\u0442\u0440\u0443\u043a\u0446\u0438\u044f")
                val linkStyle = c0_2((composer.k(j0.t_2.a) as j0.r_2).a, 0L, null, null, null, null, null, 0L, null, null, null,
                        0L, j_2.c, null, 61438)
                val annotatedText = e2.f_2(linkText, listOf(e2.d_2(0, linkText.length, linkStyle)), emptyList())
                composer.Q(1915744637)
                val linkChanged = composer.h(viewModel)
                var linkAction = composer.G()
                if (linkChanged || linkAction === empty) {
                    // The link uses PermissionResultCallback with id 3 over viewModel, cast to
                    // (Int) -> Unit, unlike the other handlers here, which take no argument.
                    linkAction = PermissionResultCallback(viewModel, 3)
                    composer.a0(linkAction)
                }
                val onLinkClick = linkAction as (Int) -> Unit
                composer.p(false)
                a0.p1_2.c(annotatedText, null, null, false, 0, 0, null, onLinkClick, composer, 0)
                composer.p(true)
            }
            composer.p(false)

            v.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(emptyModifier, gap))
            composer.Q(31378431)
            val settingsChanged = composer.h(context)
            var settingsAction = composer.G()
            if (settingsChanged || settingsAction === empty) {
                // Id 3 has no branch of its own in SettingsAction and falls to else, so this
                // button opens the same manufacturer settings as id 1.
                settingsAction = SettingsAction(context, 3)
                composer.a0(settingsAction)
            }
            val onSettingsClick = settingsAction as () -> Unit
            composer.p(false)
            p1_2.e(onSettingsClick, fill, false, null, null, null, ComposableLambdas.settingsButtonLabel, composer, 805306416, 508)
            // This p(true) matches the U() issued for the scrolling column at the top.
            composer.p(true)
        }
    }
}

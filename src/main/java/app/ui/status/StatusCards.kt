package app.ui.status

import androidx.compose.foundation.ClickableKt
import app.calls.ui.CallLogCard
import app.calls.ui.UpdateStatusVisibility
import app.settings.ServiceStatus
import com.zalrinex.nomernoi.data.UpdateStatus
import f1.h0
import j0.p1_2
import m0.p_2

/** The main screen's cards above the call log: the service status and the update under way. */
object StatusCards {
    /**
     * The service status: a green card when all is set, else a red one naming what is missing.
     * Tapping the card while it is not OK runs onRefresh.
     */
    @JvmStatic fun ServiceStatusCard(status: ServiceStatus, onRefresh: () -> Unit, composer: p_2, changed: Int) {
        // Paired with the composer.p(false) at the end, which every path reaches.
        composer.Q(-1823640915)
        val color: Long
        val title: String
        val icon: k1.e_2
        // Only OK gets the first color and title; every other status gets the second color.
        if (status == ServiceStatus.OK) {
            color = h0.d(4281236786L)
            title = "\u0417\u0430\u0449\u0438\u0442\u0430 \u0430\u043a\u0442\u0438\u0432\u043d\u0430"
            icon = a.a_2.C()
        } else {
            color = h0.d(4292030255L)
            // Any status other than NO_ROLE and NO_PERMISSIONS falls to the last title, so a new
            // status shows that text until it gets its own branch.
            title = when (status) {
                ServiceStatus.NO_ROLE -> "\u041d\u0435\u0442 \u0440\u043e\u043b\u0438 \u0444\u0438\u043b\u044c\u0442\u0440\u0430 \u0437\u0432\u043e\u043d\u043a\u043e\u0432"
                ServiceStatus.NO_PERMISSIONS -> "\u041d\u0435\u0442 \u0434\u043e\u0441\u0442\u0443\u043f\u0430 \u043a \u0436\u0443\u0440\u043d\u0430\u043b\u0443 \u0437\u0432\u043e\u043d\u043a\u043e\u0432 \u0438 \u043a\u043e\u043d\u0442\u0430\u043a\u0442\u0430\u043c"
                else -> "\u041d\u0435\u0442 \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u044f \u043d\u0430 \u043f\u043e\u043a\u0430\u0437 \u043f\u043e\u0432\u0435\u0440\u0445 \u043e\u043a\u043e\u043d"
            }
            icon = d5.a_2.I()
        }
        // Clicking is enabled only while the status is not OK, so onRefresh never runs from the OK
        // card.
        val modifier = ClickableKt.clickable(androidx.compose.foundation.layout.c_2.a, status != ServiceStatus.OK, onRefresh)
        p1_2.b(
            modifier,
            null,
            p1_2.f(f1.s_2.b(color, 0.1f), composer, 0),
            null,
            u0.c_2.c(-1490331277, CallLogCard(icon, color, title, status), composer),
            composer,
            196608,
            10
        )
        composer.p(false)
    }

    /**
     * The update card: shown while an update is available, downloading or ready to install, with
     * onUpdate on its download button and onInstall on its install button.
     */
    @JvmStatic fun UpdateStatusCard(status: UpdateStatus, onUpdate: () -> Unit, onInstall: () -> Unit, composer: p_2, changed: Int) {
        // Paired with the composer.p(false) at the end, which runs whether or not the card is
        // drawn.
        composer.Q(1279450361)
        // Any other UpdateStatus draws nothing, but the group is still opened and closed.
        val visible = status is UpdateStatus.Available || status is UpdateStatus.Downloading ||
            status is UpdateStatus.ReadyToInstall
        if (visible) {
            UpdateStatusVisibility(status, onUpdate, onInstall).invoke(p.s_2, composer, 0)
        }
        composer.p(false)
    }
}

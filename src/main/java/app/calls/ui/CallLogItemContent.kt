/*
 * Composes one entry of the call list at a given index. It takes items[index], starts a number
 * lookup when the item has no info yet, and renders the item through CallLogRow with a vote
 * callback. Both the lookup and the callback are kept in composer slots and rebuilt only when
 * their inputs report a change, so an unchanged item reuses the same instances.
 */
package app.calls.ui

import app.settings.SettingsViewModel
import app.ui.permission.CallLogRow
import com.zalrinex.nomernoi.data.NumberRepository
import com.zalrinex.nomernoi.data.PreferencesManager
import com.zalrinex.nomernoi.model.CallLogItem
import kotlinx.coroutines.CoroutineScope

class CallLogItemContent(
    val items: List<CallLogItem>,
    val scope: CoroutineScope,
    val preferences: PreferencesManager,
    val viewModel: SettingsViewModel,
    val repository: NumberRepository,
    val numbers: w0.q_2<CallLogItem>
) : (Any?, Any?, Any?, Any?) -> Unit {

    override fun invoke(scopeAny: Any?, indexAny: Any?, composerAny: Any?, paramAny: Any?) {
        val scope = scopeAny as w.c_2
        val index = indexAny as Int
        val composer = composerAny as m0.p_2
        val param = paramAny as Int
        // Bits 0x6 track the scope and bits 0x30 the index, and each is probed only when the
        // caller left it zero. Example: param = 0x80 with both probes false gives 0x80|2|16 = 0x92
        // = 146, which matches the skip test below.
        var changed = if ((param and 6) == 0) (if (composer.f(scope)) 4 else 2) or param else param
        if ((param and 0x30) == 0) {
            changed = changed or (if (composer.d(index)) 32 else 16)
        }
        if ((changed and 0x93) == 146 && composer.x()) {
            composer.L()
        } else {
            val item = items[index]
            composer.Q(141050920)
            composer.Q(1528570491)
            val info = item.info
            val empty = m0.l_2.a
            // Items without number info get looked up while they are shown
            if (info == null) {
                val number = item.number
                val date = item.date
                composer.Q(1528573317)
                val scopeChanged = composer.h(this.scope) or composer.h(preferences)
                // The index counts as changed when its bits equal 32. It also counts when the
                // masked bits xor 0x30 exceed 32 (0x40 gives 0x70) and composer.d(index) is true.
                val invalid = ((((changed and 0x70) xor 0x30) > 32 && composer.d(index)) || (changed and 0x30) == 32) or
                        scopeChanged or composer.f(item)
                var lookup = composer.G()
                if (invalid || lookup === empty) {
                    lookup = NumberCheckCoroutine(repository, item, preferences, index, numbers)
                    composer.a0(lookup)
                }
                composer.p(false)
                m0.i0_2.d(number, date, lookup as suspend CoroutineScope.() -> Unit, composer)
            }
            composer.p(false)
            composer.Q(1528580825)
            val voteChanged = composer.h(viewModel) or composer.f(item)
            var onVote = composer.G()
            // A new VoteLambda is built when viewModel or item changed, or when the slot still
            // holds the empty marker m0.l_2.a.
            if (voteChanged || onVote === empty) {
                onVote = VoteLambda(viewModel, item, numbers)
                composer.a0(onVote)
            }
            composer.p(false)
            CallLogRow(item, onVote as (Any?) -> Unit, composer, 0)
            composer.p(false)
        }
    }
}

/*
 * Looks up one call log number through the repository, passing the user's own phone and the
 * contact name. It then switches to Dispatchers.Main and runs CallScreeningCoroutine with the
 * result, the item, its index and the shared list.
 */
package app.calls.ui

import app.callscreen.CallScreeningCoroutine
import com.zalrinex.nomernoi.data.NumberRepository
import com.zalrinex.nomernoi.data.PreferencesManager
import com.zalrinex.nomernoi.model.CallLogItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NumberCheckCoroutine(
    private val repository: NumberRepository,
    private val item: CallLogItem,
    private val manager: PreferencesManager,
    private val index: Int,
    private val numbers: w0.q_2<CallLogItem>
) :
    (suspend (CoroutineScope) -> Unit) {
    override suspend fun invoke(scope: CoroutineScope) {
        val info =
            repository.checkNumber(item.number, manager.userPhone, item.contactName)
        withContext(Dispatchers.Main, CallScreeningCoroutine(18, index, numbers, item, info) as suspend CoroutineScope.() -> Unit)
    }
}

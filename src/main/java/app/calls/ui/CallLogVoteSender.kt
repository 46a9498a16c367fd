package app.calls.ui

import com.zalrinex.nomernoi.data.NumberRepository
import com.zalrinex.nomernoi.model.CallLogItem
import com.zalrinex.nomernoi.model.VoteType
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Kind 5: sends a call-log row's vote, a compiled `suspend CoroutineScope.() -> Unit`. The server's
 * like and dislike counts replace the ones of the voted row (same number and date); the row keeps the
 * user's vote. No reply leaves the row as it is.
 */
class CallLogVoteSender(
    private val item: CallLogItem,
    private val voterId: String,
    private val type: VoteType,
    private val callList: w0.q_2<CallLogItem>,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Unit = { send() }
        // The body starts in the caller's continuation. The result is the body's value or the
        // suspension marker.
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    private suspend fun send() {
        // The reply pair is (likes, dislikes). A null reply ends the send with nothing changed.
        val counts = NumberRepository().sendFeedback(item.number, voterId, type) ?: return
        // The row is looked up again after the reply, because CallLogObserver may have refilled
        // the list while this waited.
        val index = callList.indexOfFirst { it.number == item.number && it.date == item.date }
        if (index == -1) return
        val row = callList[index]
        // A row without info is left as it is.
        val info = row.info ?: return
        // copy changes only the two counts and keeps the row's other fields, the user's vote among
        // them.
        callList[index] = row.copy(info = info.copy(likes = counts.first, dislikes = counts.second))
    }
}

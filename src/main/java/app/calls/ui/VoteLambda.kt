/*
 * Records a vote on one call-log entry: it swaps in an updated copy of that entry in the shared
 * list, then launches the send. The list changes before the launch, so the new count and vote show
 * at once. The sender gets the entry as it was before the vote, the user's phone as voter id, and
 * the vote type.
 */
package app.calls.ui

import androidx.lifecycle.viewModelScope
import com.zalrinex.nomernoi.model.CallLogItem
import com.zalrinex.nomernoi.model.VoteType
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.settings.SettingsViewModel
import w0.q_2

// Vote handler for a call-log entry: reports the vote, updates the local like/dislike
// count and the entry's vote, then sends the vote in the view model's scope.
class VoteLambda(
    private val viewModel: SettingsViewModel,
    private val item: CallLogItem,
    private val callList: q_2<CallLogItem>
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val type = p1 as VoteType
        val index = callList.indexOf(item)
        // If the entry is no longer in the list or has no info, nothing happens, not even the
        // analytics event.
        if (index != -1 && item.info != null) {
            val voteType = if (type == VoteType.LIKE) "like" else "dislike"
            AppMetrica.reportEvent("user_vote", mapOf("vote" to voteType))
            val oldInfo = item.info!!
            // Only the matching counter grows by one, for example 4 likes become 5; any other type
            // keeps the counts but is still stored as the entry's vote.
            val newInfo = when (type) {
                VoteType.LIKE -> oldInfo.copy(likes = oldInfo.likes + 1)
                VoteType.DISLIKE -> oldInfo.copy(dislikes = oldInfo.dislikes + 1)
                else -> oldInfo
            }
            callList[index] = item.copy(info = newInfo, userVote = type)
            val voterId = viewModel.preferences.userPhone
            @Suppress("UNCHECKED_CAST")
            viewModel.viewModelScope.launch(block = CallLogVoteSender(item, voterId, type, callList, null, 5) as suspend CoroutineScope.() -> Unit)
        }
        return Unit
    }
}

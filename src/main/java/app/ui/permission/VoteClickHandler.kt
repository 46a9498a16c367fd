package app.ui.permission

import com.zalrinex.nomernoi.model.VoteType

/** Click of a row's vote button: kind 0 votes dislike, kind 1 like, through the row's onVote. */
class VoteClickHandler(
    val kind: Int,
    val onVote: (Any?) -> Any?,
) : () -> Unit {
    /**
     * Any kind other than 0 votes like, not only kind 1; whatever onVote returns is dropped.
     */
    override fun invoke() {
        onVote.invoke(if (kind == 0) VoteType.DISLIKE else VoteType.LIKE)
    }
}

package com.zalrinex.nomernoi.model

/** One call of the call log, with its lookup result and the user's vote once known. */
data class CallLogItem(
    val number: String,
    val date: Long,
    val contactName: String?,
    val info: NumberInfo? = null,
    val userVote: VoteType = VoteType.NONE,
)

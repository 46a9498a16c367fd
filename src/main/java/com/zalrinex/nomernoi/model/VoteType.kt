package com.zalrinex.nomernoi.model

/** The user's vote on a number; NONE until the user votes. */
enum class VoteType { LIKE, DISLIKE, NONE }

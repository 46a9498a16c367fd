package com.zalrinex.nomernoi.model

/** What the lookup server says of a number: name, region, spam score and the like/dislike counts. */
data class NumberInfo(
    val phoneNumber: String,
    val name: String,
    val spamScore: Int,
    val region: String = "",
    val likes: Int = 0,
    val dislikes: Int = 0,
)

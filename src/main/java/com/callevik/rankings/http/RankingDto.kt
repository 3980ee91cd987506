/*
 * JSON shape of a ranking: a required ranking plus an optional me entry.
 */
package com.callevik.rankings.http

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RankingDto(
    val me: UserRankingDto?,
    val ranking: RankingPositionDto
)

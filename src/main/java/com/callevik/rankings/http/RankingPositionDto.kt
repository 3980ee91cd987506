/*
 * Holds a communityId and the list of UserRankingDto entries in the ranking.
 */
package com.callevik.rankings.http

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RankingPositionDto(
    val communityId: Long,
    val positions: List<UserRankingDto>
)

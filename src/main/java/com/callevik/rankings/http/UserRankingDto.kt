/*
 * One player's standing: points, rank, team value and lineup counts, plus the user it belongs to.
 */
package com.callevik.rankings.http

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserRankingDto(
	val players: Int,
	val points: Long,
	val rank: Int,
	val teamValue: Long,
	val user: UserDto,
	val linedUpPlayers: Int,
	val scoredLinedUpPlayers: Int,
)

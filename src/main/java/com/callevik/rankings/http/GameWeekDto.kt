/*
 * JSON shape of a game week: every field is required and none may be null.
 */
package com.callevik.rankings.http

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GameWeekDto(
    val id: Long,
    val internalStatus: String,
    val competitionId: Int,
    val number: Int,
    val season: String,
    val seasonId: Int,
    val type: String
)

/*
 * Holds the six values read from a JSON request, only the last of which may be null.
 */
package com.callevik.rankings.integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

@Keep data class OpenRankingsTableInput(
    val seasonId: Long,
    val communityId: Long,
    val memberId: Long,
    val inviteUrl: String,
    val callback: String,
    val onUserSelectedCallback: String?,
)

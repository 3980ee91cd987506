/*
 * Wraps one non-null user id string for JSON conversion.
 */
package com.callevik.rankings.integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

@Keep data class OpenRankingsTableOutput(
    val userId: String,
)

/*
 * Holds the non-null appsFlyerId string that is written out as JSON.
 */
package com.welsaza.apps_flyer_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetAppsFlyerIdOutput(
    val appsFlyerId: String
)

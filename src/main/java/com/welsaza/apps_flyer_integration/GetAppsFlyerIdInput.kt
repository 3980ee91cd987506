/*
 * Holds the required callback string decoded from a JSON request.
 */
package com.welsaza.apps_flyer_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetAppsFlyerIdInput (
    val callback: String
)

/*
 * Holds the required callback string decoded from JSON for conversion data.
 */
package com.welsaza.apps_flyer_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetConversionDataInput(
    val callback: String
)

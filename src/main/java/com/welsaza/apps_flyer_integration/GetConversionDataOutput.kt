/*
 * Wraps a string-keyed map under a single "data" property for JSON transfer.
 */
package com.welsaza.apps_flyer_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetConversionDataOutput(
    val data: Map<String, Any>
)

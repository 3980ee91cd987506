/*
 * Holds a required string-keyed params map and an optional callback string read from JSON.
 */
package com.welsaza.amplitude_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SetUserPropertiesInput(
    val params: Map<String, Any>,
    val callback: String?
)

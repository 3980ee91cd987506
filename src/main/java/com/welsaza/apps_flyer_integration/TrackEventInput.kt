/*
 * Describes an event to track: its name, a parameter map, and an optional callback.
 */
package com.welsaza.apps_flyer_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TrackEventInput(
    val eventName: String,
    val params: Map<String, Any>,
    val callback: String?
)

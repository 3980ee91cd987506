/*
 * One event to log: required name, optional untyped parameters, optional callback.
 */
package com.welsaza.amplitude_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LogEventInput(
    val eventName: String,
    val params: Map<String, Any>?,
    val callback: String?
)

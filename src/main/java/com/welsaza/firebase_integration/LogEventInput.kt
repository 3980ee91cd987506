/*
 * An event to log: a required name, an optional parameter map and an optional callback string.
 */
package com.welsaza.firebase_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LogEventInput(
	val eventName       :String,
	val params          :Map<String, Any?>?,
	val callback		    :String?
)

/*
 * Decoded console-logging settings, where each of the three fields may be absent or null.
 */
package com.welsaza.debug_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SetJsConsoleLoggingInput(
	val enableLogs    	: Boolean?,
  val logTag  : String?,
	val callback		: String?
)

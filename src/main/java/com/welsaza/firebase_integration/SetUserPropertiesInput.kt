/*
 * User properties to set as a required map, plus an optional callback string.
 */
package com.welsaza.firebase_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SetUserPropertiesInput(
	val params		:Map<String, Any?>,
	val callback 	:String?
)

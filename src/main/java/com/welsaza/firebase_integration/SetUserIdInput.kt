/*
 * A required user id to set, plus an optional callback string.
 */
package com.welsaza.firebase_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SetUserIdInput(
	val id: String,
	val callback: String?
)

/*
 * Carries a property name, an increment of any JSON type and an optional callback.
 */
package com.welsaza.amplitude_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AddUserPropertyInput(
    val propertyName: String,
    val increment: Any,
    val callback: String?
)

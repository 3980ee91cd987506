/*
 * Carries a required customer id and an optional callback, decoded by Moshi.
 */
package com.welsaza.amplitude_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SetCustomerIdInput(
    val customerId: String,
    val callback: String?
)

/*
 * Logout request from JavaScript holding one required callback string.
 */
package com.welsaza.google_auth_integration

import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class StartLogoutInput(val callback: String)

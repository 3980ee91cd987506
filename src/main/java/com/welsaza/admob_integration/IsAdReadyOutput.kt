/*
 * Holds ad readiness, and isAdReady is a required JSON boolean.
 */
package com.welsaza.admob_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class IsAdReadyOutput(val isAdReady: Boolean)

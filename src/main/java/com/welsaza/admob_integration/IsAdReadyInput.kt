/*
 * Argument of isAdReady, and callback must be a present, non-null string.
 */
package com.welsaza.admob_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class IsAdReadyInput(val callback: String)

/*
 * Holds one required observer string that Moshi maps through a generated adapter.
 */
package com.welsaza.ironsource_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LoadInterstitialInput(
    val observer: String,
)

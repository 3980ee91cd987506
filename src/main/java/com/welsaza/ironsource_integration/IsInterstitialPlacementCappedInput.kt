/*
 * Holds two required strings that Moshi reads and writes through its generated adapter.
 */
package com.welsaza.ironsource_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class IsInterstitialPlacementCappedInput(
    val callback: String,
    val placement: String,
)

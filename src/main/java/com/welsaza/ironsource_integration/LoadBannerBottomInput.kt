/*
 * Holds an optional placement and a required observer string for Moshi.
 */
package com.welsaza.ironsource_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LoadBannerBottomInput(
    val placement: String?,
    val observer: String,
)

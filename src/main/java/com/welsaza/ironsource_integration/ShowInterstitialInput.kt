/*
 * Holds two nullable strings, placement and callback, with a generated Moshi adapter.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class ShowInterstitialInput(val placement: String?, val callback: String?)

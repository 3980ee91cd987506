/*
 * Argument of loadAd, and both adUnit and callback must be present strings.
 */
package com.welsaza.admob_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LoadAdInput(val adUnit: String,val callback: String)

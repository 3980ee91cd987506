/*
 * Argument of showAd, and observer must be a present, non-null string.
 */
package com.welsaza.admob_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ShowAdInput(val observer: String)

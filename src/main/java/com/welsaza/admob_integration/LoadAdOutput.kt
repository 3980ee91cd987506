/*
 * Holds an ad unit string, read and written by LoadAdOutputJsonAdapter.
 */
package com.welsaza.admob_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LoadAdOutput(val adUnit: String)

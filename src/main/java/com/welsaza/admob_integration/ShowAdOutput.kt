/*
 * Holds the reward string that ShowAdOutputJsonAdapter reads and writes as JSON.
 */
package com.welsaza.admob_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ShowAdOutput(
    val reward	:String
)

/*
 * Holds the single required callback string, with a generated Moshi adapter.
 */
package com.welsaza.permissions

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class LaunchAppSettingsInput(
    val callback: String
)

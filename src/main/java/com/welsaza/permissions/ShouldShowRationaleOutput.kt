/*
 * Pairs a permission name with whether a rationale should be shown, for Moshi JSON.
 */
package com.welsaza.permissions

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
public data class ShouldShowRationaleOutput(
    public val permission: String,
    public val showRationale: Boolean
)

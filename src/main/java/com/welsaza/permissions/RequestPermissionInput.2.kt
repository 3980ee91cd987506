package com.welsaza.permissions

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Kept from shrinking so Moshi can find the generated adapter by class name.
 */
@Keep
@JsonClass(generateAdapter = true)
public data class RequestPermissionInput(
    public val permission: String,
    public val callback: String
)

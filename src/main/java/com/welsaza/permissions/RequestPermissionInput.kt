/*
 * Holds two required strings, permission and callback, decoded by a generated Moshi adapter.
 */
package com.welsaza.permissions

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class RequestPermissionInput(val permission: String, val callback: String)

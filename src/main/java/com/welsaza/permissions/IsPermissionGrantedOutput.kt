/*
 * Pairs a required permission string with a granted flag for JSON.
 */
package com.welsaza.permissions

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class IsPermissionGrantedOutput(val permission: String, val isGranted: Boolean)

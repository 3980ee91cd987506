/*
 * Banner-removal request from JavaScript with an optional callback string.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class DestroyBannerBottomInput(val callback: String?)

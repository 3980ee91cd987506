/*
 * JSON shape of an avatar: color and letters are required, imageUrl may be null.
 */
package com.callevik.rankings.http

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AvatarDto(
    val color: String,
    val imageUrl: String?,
    val letters: String
)

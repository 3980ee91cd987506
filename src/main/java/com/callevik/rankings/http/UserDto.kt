/*
 * A user's id, name and avatar, all required when read from JSON.
 */
package com.callevik.rankings.http

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserDto(
	val id: Long,
	val name: String,
	val avatar: AvatarDto
)

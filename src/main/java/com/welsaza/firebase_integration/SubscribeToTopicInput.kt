/*
 * Holds two required strings, topicName and callback, mapped to JSON.
 */
package com.welsaza.firebase_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SubscribeToTopicInput(val topicName: String, val callback: String)

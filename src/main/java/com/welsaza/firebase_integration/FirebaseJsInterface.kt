/*
 * Bridges Firebase calls from WebView JavaScript. Each exposed method takes one JSON string,
 * decodes it into the matching input type with the Moshi instance from InputParser, and hands the
 * result to FirebaseImplementation. A JSON null literal makes the call do nothing, and decoding
 * errors reach the JavaScript caller's bridge uncaught.
 */
package com.welsaza.firebase_integration

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import gf.FirebaseImplementation
import parser.InputParser

@Keep
class FirebaseJsInterface(
    private val inputParser: InputParser,
    private val implementation: FirebaseImplementation
) {

    @JavascriptInterface
    fun subscribeToTopic(params: String) {
        inputParser
            .moshi()
            .adapter(SubscribeToTopicInput::class.java)
            .fromJson(params)
            ?.let { implementation.subscribeToTopic(it) }
    }

    @JavascriptInterface
    fun unsubscribeFromTopic(params: String) {
        inputParser
            .moshi()
            .adapter(UnsubscribeFromTopicInput::class.java)
            .fromJson(params)
            ?.let { implementation.unsubscribeFromTopic(it) }
    }

    @JavascriptInterface
    fun setUserId(params: String) {
        inputParser
            .moshi()
            .adapter(SetUserIdInput::class.java)
            .fromJson(params)
            ?.let { implementation.setUserId(it) }
    }

    @JavascriptInterface
    fun setUserProperties(params: String) {
        inputParser
            .moshi()
            .adapter(SetUserPropertiesInput::class.java)
            .fromJson(params)
            ?.let { implementation.setUserProperties(it) }
    }

    @JavascriptInterface
    fun logEvent(params: String) {
        inputParser
            .moshi()
            .adapter(LogEventInput::class.java)
            .fromJson(params)
            ?.let { implementation.logEvent(it) }
    }
}

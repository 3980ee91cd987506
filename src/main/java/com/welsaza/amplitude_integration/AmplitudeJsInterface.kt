/*
 * Exposes four methods to JavaScript in a WebView, each taking a JSON string. Each method decodes
 * its string with the Moshi instance from inputParser into the matching input class and passes a
 * non-null result to the corresponding AmplitudeImplementation method; nothing is returned to the
 * script.
 */
package com.welsaza.amplitude_integration

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import parser.InputParser

@Keep
class AmplitudeJsInterface(
    private val inputParser: InputParser,
    private val implementation: AmplitudeImplementation
) {
    /**
     * @param params: AddUserPropertyInput
     */
    @JavascriptInterface
    fun addProperty(params: String) {
        // A JSON null yields null, and the implementation is then not called; malformed JSON throws.
        inputParser
            .moshi()
            .adapter(AddUserPropertyInput::class.java)
            .fromJson(params)
            ?.let { implementation.addUserProperty(it) }
    }

    /**
     * @param params: LogEventInput
     */
    @JavascriptInterface
    fun logEvent(params: String) {
        // Same flow as addProperty; a missing or null eventName throws JsonDataException from the
        // generated adapter.
        inputParser
            .moshi()
            .adapter(LogEventInput::class.java)
            .fromJson(params)
            ?.let { implementation.logEvent(it) }
    }

    @JavascriptInterface
    fun setCustomerId(params: String) {
        inputParser
            .moshi()
            .adapter(SetCustomerIdInput::class.java)
            .fromJson(params)
            ?.let { implementation.setCustomerId(it) }
    }

    @JavascriptInterface
    fun setProperties(params: String) {
        inputParser
            .moshi()
            .adapter(SetUserPropertiesInput::class.java)
            .fromJson(params)
            ?.let { implementation.setUserProperties(it) }
    }
}

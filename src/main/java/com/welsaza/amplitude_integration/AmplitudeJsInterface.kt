package com.welsaza.amplitude_integration

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.welsaza.json.JsonInputParser

@Keep
class AmplitudeJsInterface(
    private val inputParser: JsonInputParser,
    private val implementation: AmplitudeImplementation
) {
    /**
     * @param params: AddUserPropertyInput
     */
    @JavascriptInterface
    fun addProperty(params: String) {
        // Input that fails to parse yields null, and the implementation is then not called.
        inputParser.builder()
            .a()
            .c(AddUserPropertyInput::class.java)
            .b(params)
            ?.let { implementation.addUserProperty(it) }
    }

    /**
     * @param params: LogEventInput
     */
    @JavascriptInterface
    fun logEvent(params: String) {
        inputParser.builder()
            .a()
            .c(LogEventInput::class.java)
            .b(params)
            ?.let { implementation.logEvent(it) }
    }

    /**
     * Params is the JSON text of a SetCustomerIdInput.
     */
    @JavascriptInterface
    fun setCustomerId(params: String) {
        inputParser.builder()
            .a()
            .c(SetCustomerIdInput::class.java)
            .b(params)
            ?.let { implementation.setCustomerId(it) }
    }

    /**
     * Params is the JSON text of a SetUserPropertiesInput.
     */
    @JavascriptInterface
    fun setProperties(params: String) {
        inputParser.builder()
            .a()
            .c(SetUserPropertiesInput::class.java)
            .b(params)
            ?.let { implementation.setUserProperties(it) }
    }
}

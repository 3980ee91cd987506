/*
 * Exposes debug controls to JavaScript running in a WebView. The two toggles forward straight to
 * DebugImplementation, while setJsConsoleLogging first decodes its JSON string argument into
 * SetJsConsoleLoggingInput.
 */
package com.welsaza.debug_integration

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import ff.DebugImplementation
import parser.InputParser

@Keep
class DebugJsInterface(
    private val inputParser: InputParser,
    private val implementation: DebugImplementation
) {
    @JavascriptInterface
    fun enableWebViewDebugging() = implementation.enableWebViewDebugging()

    @JavascriptInterface
    fun disableWebViewDebugging() = implementation.disableWebViewDebugging()

    @JavascriptInterface
    fun setJsConsoleLogging(params: String){
        // A JSON null literal decodes to null and skips the call, and malformed JSON throws out of
        // this method uncaught.
        inputParser
            .moshi()
            .adapter(SetJsConsoleLoggingInput::class.java)
            .fromJson(params)
            ?.let { implementation.setJsConsoleLogging(it) }
    }
}

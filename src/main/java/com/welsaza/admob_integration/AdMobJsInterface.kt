/*
 * Bridges three JavaScript calls to AdMobBridge: each parses a JSON string with the Moshi instance
 * from InputParser and forwards the typed input. A JSON null literal skips the call, and malformed
 * JSON throws out of the method.
 */
package com.welsaza.admob_integration

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import ef.AdMobBridge
import parser.InputParser

@Keep
class AdMobJsInterface(
    private val inputParser: InputParser,
    private val implementation: AdMobBridge,
) {
    /**
     * WebView runs these methods on a background thread, not the main thread.
     */
    @JavascriptInterface
    fun isAdReady(params: String) {
        inputParser
            .moshi()
            .adapter(IsAdReadyInput::class.java)
            .fromJson(params)?.let {
                implementation.checkAdReady(it)
            }
    }

    @JavascriptInterface
    fun loadAd(params: String) {
        inputParser
            .moshi()
            .adapter(LoadAdInput::class.java)
            .fromJson(params)?.let {
                implementation.loadAd(it)
            }
    }

    @JavascriptInterface
    fun showAd(params: String) {
        inputParser
            .moshi()
            .adapter(ShowAdInput::class.java)
            .fromJson(params)?.let {
                implementation.showAd(it)
            }
    }
}

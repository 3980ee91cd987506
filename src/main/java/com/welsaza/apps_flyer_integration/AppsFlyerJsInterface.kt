/*
 * Exposes calls to JavaScript running in a WebView. Each call takes a JSON string, decodes it with
 * the parser's Moshi into the matching input type, and hands the result to the AppsFlyerActions
 * implementation.
 */
package com.welsaza.apps_flyer_integration

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import parser.InputParser

@Keep
class AppsFlyerJsInterface(
    private val inputParser: InputParser,
    private val implementation: AppsFlyerActions
) {

  @JavascriptInterface
  fun getAppsFlyerId(params: String) {
    // A JSON literal null decodes to null and the call is skipped, while malformed JSON or a
    // missing required field throws instead.
    inputParser.moshi().adapter(GetAppsFlyerIdInput::class.java)
        .fromJson(params)
        ?.let { inputModel ->
          implementation.getAppsFlyerId(inputModel)
        }
  }

  @JavascriptInterface
  fun getConversionData(params: String) {
    inputParser.moshi().adapter(GetConversionDataInput::class.java)
        .fromJson(params)
        ?.let { inputModel ->
          implementation.getConversionData(inputModel)
        }
  }

  @JavascriptInterface
  fun setCustomerId(params: String) {
    inputParser.moshi().adapter(SetCustomerIdInput::class.java)
        .fromJson(params)
        ?.let { inputModel ->
          implementation.setCustomerId(inputModel)
        }
  }

  @JavascriptInterface
  fun trackEvent(params: String) {
    inputParser.moshi().adapter(TrackEventInput::class.java)
        .fromJson(params)
        ?.let { inputModel ->
          implementation.trackEvent(inputModel)
        }
  }
}

/*
 * Exposes ad operations to page JavaScript: each bridge method parses its JSON argument with the
 * parser's Moshi into its own input type and forwards it to the implementation, skipping the call
 * when parsing yields null. showInterstitial alone accepts a missing argument and then forwards
 * null directly.
 */
package com.welsaza.ironsource_integration

import android.webkit.JavascriptInterface

import androidx.annotation.Keep

import ironsource.IronSourceImplementation

import parser.InputParser

@Keep
class IronSourceJsInterface(
    private val inputParser: InputParser,
    private val implementation: IronSourceImplementation
) {
    @JavascriptInterface
    fun destroyBannerBottom(params: String) {
        val input = inputParser.moshi()
            .adapter(DestroyBannerBottomInput::class.java)
            .fromJson(params)

        // A null input, as from the JSON literal null, means nothing is forwarded and the method
        // returns to the page without any result.
        if(input != null)
            implementation.destroyBannerBottom(input)
    }

    @JavascriptInterface
    fun init(params: String) {
        // InitInput requires adUnits, so parameters without it fail inside fromJson rather than
        // reaching the null check below.
        val input = inputParser.moshi()
            .adapter(InitInput::class.java)
            .fromJson(params)

        if(input != null)
            implementation.init(input)
    }

    @JavascriptInterface
    fun isInterstitialPlacementCapped(params: String) {
        val input = inputParser.moshi()
            .adapter(IsInterstitialPlacementCappedInput::class.java)
            .fromJson(params)

        if(input != null)
            implementation.isInterstitialPlacementCapped(input)
    }

    @JavascriptInterface
    fun isInterstitialReady(params: String) {
        val input = inputParser.moshi()
            .adapter(IsInterstitialReadyInput::class.java)
            .fromJson(params)

        if(input != null)
            implementation.isInterstitialReady(input)
    }

    @JavascriptInterface
    fun loadBannerBottom(params: String) {
        val input = inputParser.moshi()
            .adapter(LoadBannerBottomInput::class.java)
            .fromJson(params)

        if(input != null)
            implementation.loadBannerBottom(input)
    }

    @JavascriptInterface
    fun loadInterstitial(params: String) {
        val input = inputParser.moshi()
            .adapter(LoadInterstitialInput::class.java)
            .fromJson(params)

        if(input != null)
            implementation.loadInterstitial(input)
    }

    @JavascriptInterface
    fun showInterstitial(params: String?) {
        // Called without parameters, the interstitial is shown with no input.
        if(params == null) {
            implementation.showInterstitial(null)
        } else {
            val input = inputParser.moshi()
                .adapter(ShowInterstitialInput::class.java)
                .fromJson(params)

            // Unlike the null-params branch, a JSON null literal here forwards nothing rather than
            // a null input.
            if (input != null)
                implementation.showInterstitial(input)
        }
    }
}

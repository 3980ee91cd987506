/*
 * Bridges page JavaScript login and logout calls to the auth implementation, parsing each JSON
 * argument into an input object and forwarding it only when parsing yields one.
 */
package com.welsaza.google_auth_integration

import android.webkit.JavascriptInterface

import androidx.annotation.Keep

import googleauth.GoogleAuthImplementation

import parser.InputParser

/**
 * Methods are called from page JavaScript with a JSON string, which each parses with the parser's
 * Moshi.
 */
@Keep
class GoogleAuthJsInterface(
    private val inputParser: InputParser,
    private val implementation: GoogleAuthImplementation,
) {
    /**
     * The annotation exposes this method to page JavaScript; WebView runs such calls on its own
     * bridge thread, not the main thread.
     */
    @JavascriptInterface
    fun startLogin(params: String) {
        val input = inputParser.moshi()
            .adapter(StartLoginInput::class.java)
            .fromJson(params)

        if(input != null)
            implementation.startLogin(input)
    }

    @JavascriptInterface
    fun startLogout(params: String) {
        val input = inputParser.moshi()
            .adapter(StartLogoutInput::class.java)
            .fromJson(params)

        if(input != null)
            implementation.startLogout(input)
    }
}

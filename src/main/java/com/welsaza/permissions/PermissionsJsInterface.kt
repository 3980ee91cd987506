/*
 * Bridges JavaScript calls into the native permissions handler. Each method takes a JSON string,
 * decodes it with an adapter from the Moshi instance supplied by inputParser, and forwards the
 * decoded input to the matching PermissionsJsHandler method. The class keeps no state beyond its
 * two collaborators.
 */
package com.welsaza.permissions

import android.webkit.JavascriptInterface
import app.permissions.PermissionsJsHandler
import androidx.annotation.Keep
import parser.InputParser

@Keep
class PermissionsJsInterface(
    private val inputParser: InputParser,
    private val implementation: PermissionsJsHandler
) {
    /**
     * Script in a WebView can call this once the object is registered. A JSON null payload decodes
     * to null and is dropped without calling the handler, and errors thrown by fromJson are not
     * caught here.
     */
    @JavascriptInterface
    fun isPermissionGranted(params: String) {
        val input: IsPermissionGrantedInput? =
            inputParser.moshi().adapter(IsPermissionGrantedInput::class.java).fromJson(
                params
            )
        if (input != null) {
            implementation.isPermissionGranted(input)
        }
    }

    @JavascriptInterface
    fun launchAppSettings(params: String) {
        val input: LaunchAppSettingsInput? =
            inputParser.moshi().adapter(LaunchAppSettingsInput::class.java).fromJson(
                params
            )
        if (input != null) {
            implementation.launchAppSettings(input)
        }
    }

    @JavascriptInterface
    fun requestPermission(params: String) {
        val input: RequestPermissionInput? =
            inputParser.moshi().adapter(RequestPermissionInput::class.java).fromJson(
                params
            )
        if (input != null) {
            implementation.requestPermission(input)
        }
    }

    @JavascriptInterface
    fun shouldShowPermissionRationale(params: String) {
        val input: ShouldShowRationaleInput? =
            inputParser.moshi().adapter(ShouldShowRationaleInput::class.java).fromJson(
                params
            )
        // Forwards to the handler's shouldShowRationale, whose name differs from the exposed
        // method name.
        if (input != null) {
            implementation.shouldShowRationale(input)
        }
    }
}

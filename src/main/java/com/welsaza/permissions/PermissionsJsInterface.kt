package com.welsaza.permissions

import android.webkit.JavascriptInterface
import app.permissions.PermissionsJsHandler
import androidx.annotation.Keep
import parser.InputParser

/**
 * Each method takes a JSON string from JavaScript, parses it, and forwards the result to the
 * handler.
 */
@Keep
class PermissionsJsInterface(
    private val inputParser: InputParser,
    private val implementation: PermissionsJsHandler
) {
    @JavascriptInterface
    fun isPermissionGranted(params: String) {
        // Malformed JSON or a missing required field throws from fromJson rather than returning
        // null.
        val r: IsPermissionGrantedInput? =
            inputParser.parser().moshi().adapter(IsPermissionGrantedInput::class.java).fromJson(
                params
            )
        // A null result, such as from the literal null, skips the handler call.
        if (r != null) {
            implementation.isPermissionGranted(r)
        }
    }

    @JavascriptInterface
    fun launchAppSettings(params: String) {
        val r: LaunchAppSettingsInput? =
            inputParser.parser().moshi().adapter(LaunchAppSettingsInput::class.java).fromJson(
                params
            )
        if (r != null) {
            implementation.launchAppSettings(r)
        }
    }

    @JavascriptInterface
    fun requestPermission(params: String) {
        val r: RequestPermissionInput? =
            inputParser.parser().moshi().adapter(RequestPermissionInput::class.java).fromJson(
                params
            )
        if (r != null) {
            implementation.requestPermission(r)
        }
    }

    /**
     * The JavaScript name differs from the handler method it forwards to, shouldShowRationale.
     */
    @JavascriptInterface
    fun shouldShowPermissionRationale(params: String) {
        val r: ShouldShowRationaleInput? =
            inputParser.parser().moshi().adapter(ShouldShowRationaleInput::class.java).fromJson(
                params
            )
        if (r != null) {
            implementation.shouldShowRationale(r)
        }
    }
}

/*
 * Tests MainActivity's WebView setup and its Permissions and Debug bridges. Each bridge method
 * takes a JSON string naming a callback and answers by evaluating callback(error, result) in the
 * page, read here as the last evaluated script once the main looper is idle. A permission request
 * goes out through the activity, and its answer comes back through onRequestPermissionsResult, so
 * the bridge holds the callback between the two steps. A failure such as an activity that cannot
 * start is sent as the error argument, while malformed input throws instead.
 */
package com.welsaza

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.webkit.ConsoleMessage
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.welsaza.debug_integration.DebugJsInterface
import com.welsaza.permissions.PermissionsJsInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val shadowWebView = shadowOf(activity.webView)

    private fun lastScript(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowWebView.lastEvaluatedJavascript
    }

    private fun permissions() = shadowWebView.getJavascriptInterface("Permissions") as PermissionsJsInterface

    @Test
    fun `loads the web app with JavaScript on and the bridges added`() {
        // The page is loaded with a platform query parameter the web app can read.
        assertEquals("http://localhost:8089/?platform=android", shadowWebView.lastLoadedUrl)
        assertTrue(activity.webView.settings.javaScriptEnabled)
        assertTrue(shadowWebView.getJavascriptInterface("Debug") is DebugJsInterface)
        val bridges = listOf("Permissions", "Debug", "Rankings", "AdMob", "IronSource", "Amplitude", "AppsFlyer", "Firebase", "GoogleAuth")
        // Each of the nine names must be registered. The assertion message names any that is
        // missing.
        bridges.forEach { assertTrue(it, shadowWebView.getJavascriptInterface(it) != null) }
        println("MainActivity is running: its WebView loaded ${shadowWebView.lastLoadedUrl} with the bridges $bridges")
    }

    @Test
    fun `isPermissionGranted answers before and after the grant`() {
        // The same params are used before and after the grant, so only the permission state
        // differs.
        val params = """{"permission":"${Manifest.permission.CAMERA}","callback":"onGranted"}"""
        permissions().isPermissionGranted(params)
        assertEquals("""onGranted(null, {"permission":"android.permission.CAMERA","isGranted":false});""", lastScript())

        // Granting on the shadow application changes what the permission check reports for the
        // next call.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        permissions().isPermissionGranted(params)
        assertEquals("""onGranted(null, {"permission":"android.permission.CAMERA","isGranted":true});""", lastScript())
    }

    @Test
    fun `requestPermission is answered through the activity's permission result`() {
        permissions().requestPermission("""{"permission":"${Manifest.permission.CAMERA}","callback":"onAsked"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())

        // The result is passed back with the recorded request code, which is how the bridge
        // matches it to the waiting callback.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals("""onAsked(null, {"permission":"android.permission.CAMERA","isGranted":true});""", lastScript())
    }

    @Test
    fun `shouldShowPermissionRationale and launchAppSettings answer their callbacks`() {
        permissions().shouldShowPermissionRationale("""{"permission":"${Manifest.permission.CAMERA}","callback":"onRationale"}""")
        // A fresh activity that has never been denied shows no rationale.
        assertEquals("""onRationale(null, {"permission":"android.permission.CAMERA","showRationale":false});""", lastScript())

        permissions().launchAppSettings("""{"callback":"onSettings"}""")
        assertEquals("onSettings(null, null);", lastScript())
        val started = shadowOf(activity.application).nextStartedActivity
        // The settings screen opened is the notification settings for this package, not the
        // general app details screen.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)
        assertEquals("com.welsaza", started.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun `malformed JSON throws, a JSON null is dropped`() {
        assertThrows(JsonEncodingException::class.java) { permissions().isPermissionGranted("{permission:") }
        // The JSON is missing the callback field, so it throws.
        assertThrows(JsonDataException::class.java) { permissions().isPermissionGranted("""{"permission":"x"}""") }
        permissions().isPermissionGranted("null")
        // The JSON literal null parses to no params, so the call does nothing and sends no script.
        assertNull(lastScript())
    }

    @Test
    fun `a failure reaches the page through sendError`() {
        // no settings screen is installed here, so starting it fails
        shadowOf(activity.application).checkActivities(true)
        permissions().launchAppSettings("""{"callback":"onSettings"}""")
        // The error text is the failure's message, which here names the settings action that could
        // not start.
        assertEquals("onSettings(\"${Settings.ACTION_APP_NOTIFICATION_SETTINGS}\", null);", lastScript())
    }

    @Test
    fun `the Debug bridge logs console messages under the tag only while logging is on`() {
        val debug = shadowWebView.getJavascriptInterface("Debug") as DebugJsInterface
        debug.setJsConsoleLogging("""{"enableLogs":true,"logTag":"WebConsole","callback":"onLogging"}""")
        assertEquals("onLogging(null, null);", lastScript())
        // Robolectric runs no page, so the chrome client the bridge installed is called directly.
        activity.webView.webChromeClient!!.onConsoleMessage(ConsoleMessage("hola", "page.js", 3, ConsoleMessage.MessageLevel.LOG))
        assertEquals(listOf("hola (page.js:3)"), ShadowLog.getLogsForTag("WebConsole").map { it.msg })
        // Each console message is logged once at INFO, formatted as "text (source:line)" under the
        // tag given.
        assertEquals(Log.INFO, ShadowLog.getLogsForTag("WebConsole").single().type)

        // Turning logging off takes no callback here.
        debug.setJsConsoleLogging("""{"enableLogs":false}""")
        shadowOf(Looper.getMainLooper()).idle()
        // The looper is idled first so any posted change has run. With logging off, the chrome
        // client is removed entirely.
        assertNull(activity.webView.webChromeClient)
    }
}

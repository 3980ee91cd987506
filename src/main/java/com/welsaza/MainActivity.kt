/*
 * Hosts the web app in a single WebView and joins it to the native SDKs. onCreate sets up the
 * WebView, builds one parser and one callback sender over a shared Moshi, adds each bridge to the
 * registry under the name the page uses, and only then loads the wrapped base URL. The activity is
 * also the ActivityProvider that the bridges hold. Permission results and activity results are
 * passed on to the permissions integration and to Google sign-in.
 */
package com.welsaza

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import activity.ActivityProvider
import app.permissions.PermissionsJsRegistrar
import com.callevik.rankings.integration.RankingsJsInterface
import com.squareup.moshi.Moshi
import com.welsaza.admob_integration.AdMobJsInterface
import com.welsaza.amplitude_integration.AmplitudeImplementation
import com.welsaza.amplitude_integration.AmplitudeJsInterface
import com.welsaza.apps_flyer_integration.AppsFlyerActions
import com.welsaza.apps_flyer_integration.AppsFlyerJsInterface
import com.welsaza.debug_integration.DebugJsInterface
import com.welsaza.firebase_integration.FirebaseJsInterface
import com.welsaza.google_auth_integration.GoogleAuthJsInterface
import com.welsaza.ironsource_integration.IronSourceJsInterface
import ef.AdMobBridge
import ff.DebugImplementation
import gf.FirebaseImplementation
import googleauth.GoogleAuthImplementation
import ironsource.IronSourceImplementation
import jsbridge.DynamicCallback
import jsbridge.JsInterfaceEntry
import jsbridge.JsInterfaceRegistry
import parser.InputParser
import rankings.RankingsImplementation

/**
 * The web app in a WebView, with the native bridges added under their names.
 */
class MainActivity : ComponentActivity(), ActivityProvider {

    /**
     * Casts on every read, so it throws ClassCastException if the application is not a
     * BaseApplication.
     */
    private val app get() = application as BaseApplication
    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView
        private set
    /**
     * Kept as a field because onActivityResult must hand sign-in results to the same instance.
     */
    private lateinit var googleAuth: GoogleAuthImplementation

    /**
     * Suppresses the lint warning about JavaScript, which the page needs in order to call the
     * bridges.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // Lets the page use localStorage and sessionStorage.
        webView.settings.domStorageEnabled = true
        // With a client set, links load inside this WebView rather than going to another app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)

        // Moshi is shared, so the inputs are parsed and the outputs serialized with the same
        // adapters.
        val moshi = Moshi.Builder().build()
        val inputParser = InputParser(moshi)
        val dynamicCallback = DynamicCallback(webView, moshi)
        val registry = JsInterfaceRegistry(webView)
        PermissionsJsRegistrar(registry, inputParser, dynamicCallback, app.permissionsIntegration).register(this, this)
        registry.add(JsInterfaceEntry("Debug", DebugJsInterface(inputParser, DebugImplementation(webView, dynamicCallback))))
        registry.add(JsInterfaceEntry("Rankings", RankingsJsInterface(inputParser, RankingsImplementation(this, dynamicCallback, app.baseUrl))))
        registry.add(JsInterfaceEntry("AdMob", AdMobJsInterface(inputParser, AdMobBridge(this, dynamicCallback))))
        registry.add(JsInterfaceEntry("IronSource", IronSourceJsInterface(inputParser, IronSourceImplementation(this, dynamicCallback, app.sdkConfig))))
        registry.add(JsInterfaceEntry("Amplitude", AmplitudeJsInterface(inputParser, AmplitudeImplementation(app, dynamicCallback))))
        registry.add(JsInterfaceEntry("AppsFlyer", AppsFlyerJsInterface(inputParser, AppsFlyerActions(app, dynamicCallback))))
        registry.add(JsInterfaceEntry("Firebase", FirebaseJsInterface(inputParser, FirebaseImplementation(app, dynamicCallback))))
        // getValue throws NoSuchElementException if the settings lack the key, which makes
        // onCreate fail.
        googleAuth = GoogleAuthImplementation(app, this, dynamicCallback, app.sdkConfig.settings.getValue("googleServerClientId"))
        registry.add(JsInterfaceEntry("GoogleAuth", GoogleAuthJsInterface(inputParser, googleAuth)))

        // The registry is filled before this call, so every bridge is already added when the first
        // page starts.
        webView.loadUrl(app.urlWrapper.wrap(app.baseUrl))
    }

    /**
     * Returns this, so the bridges built here always get this activity.
     */
    override fun currentActivity() = this

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results with the integration's request code are forwarded; all others go only to
        // super.
        if (requestCode == app.permissionsIntegration.requestCode) {
            app.permissionsIntegration.onRequestPermissionsResult(permissions, grantResults)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on; GoogleAuthImplementation ignores other request codes and
        // results for which no login is waiting.
        googleAuth.onActivityResult(requestCode, data)
    }
}

package com.welsaza

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import activity.ActivityProvider
import app.permissions.PermissionsJsRegistrar
import com.callevik.rankings.integration.RankingsJsInterface
import com.squareup.moshi.Moshi
import com.welsaza.admob_integration.AdMobJsInterface
import com.welsaza.debug_integration.DebugJsInterface
import com.welsaza.ironsource_integration.IronSourceJsInterface
import ef.AdMobBridge
import ff.DebugImplementation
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

    private val app get() = application as BaseApplication
    lateinit var webView: WebView
        private set

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        setContentView(webView)

        val moshi = Moshi.Builder().build()
        val inputParser = InputParser(moshi)
        val dynamicCallback = DynamicCallback(webView, moshi)
        val registry = JsInterfaceRegistry(webView)
        PermissionsJsRegistrar(registry, inputParser, dynamicCallback, app.localStorage).register(this, this)
        registry.add(JsInterfaceEntry("Debug", DebugJsInterface(inputParser, DebugImplementation(webView, dynamicCallback))))
        registry.add(JsInterfaceEntry("Rankings", RankingsJsInterface(inputParser, RankingsImplementation(this, dynamicCallback, app.baseUrl))))
        registry.add(JsInterfaceEntry("AdMob", AdMobJsInterface(inputParser, AdMobBridge(this, dynamicCallback))))
        registry.add(JsInterfaceEntry("IronSource", IronSourceJsInterface(inputParser, IronSourceImplementation(this, dynamicCallback, app.sdkConfig))))

        webView.loadUrl(app.urlWrapper.wrap(app.baseUrl))
    }

    override fun currentActivity() = this

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == app.localStorage.requestCode) {
            app.localStorage.onRequestPermissionsResult(permissions, grantResults)
        }
    }
}

package jsbridge

import android.annotation.SuppressLint
import android.webkit.WebView

/**
 * Adds each bridge to the WebView, which hands it to the pages it loads afterwards.
 */
class JsInterfaceRegistry(private val webView: WebView) {
    /**
     * The page calls bridge methods on a WebView background thread, not the main thread.
     */
    @SuppressLint("JavascriptInterface")
    fun add(entry: JsInterfaceEntry) = webView.addJavascriptInterface(entry.jsInterface, entry.name)
}

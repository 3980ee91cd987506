package jsbridge

import android.webkit.WebView
import org.json.JSONObject
import java.util.concurrent.Executor

/**
 * A call of the page's callback function, error first: callback(error, result). error is a
 * message (sent as a JS string), json the result's JSON text; either may be null. No callback
 * name, no call.
 */
class JsCallback(private val callback: String?, private val error: String?, private val json: String?) {

    fun send(executor: JsExecutor) {
        // A null or empty callback name sends nothing, so the page gets no answer at all.
        if (callback.isNullOrEmpty()) return
        // JSONObject.quote escapes the message into a JS string literal. json goes in as it is, so
        // it must already be valid JS. Example: sendSuccess("done") runs `done(null, null);`.
        executor.run("$callback(${error?.let { JSONObject.quote(it) } ?: "null"}, ${json ?: "null"});")
    }
}

/**
 * Runs script in the WebView, on the main thread whatever thread asks.
 */
class JsExecutor(private val webView: WebView, private val mainThread: Executor) {
    fun run(script: String) = mainThread.execute { webView.evaluateJavascript(script, null) }
}

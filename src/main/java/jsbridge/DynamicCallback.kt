package jsbridge

import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.squareup.moshi.Moshi
import java.util.function.Supplier

/**
 * What every bridge answers the page with: the app's Moshi for the outputs, and the executor that
 * runs the callbacks in the WebView.
 */
class DynamicCallback(webView: WebView, moshi: Moshi) {
    private val serialization = Serialization(moshi)
    /**
     * WebView methods must run on the main thread. This executor posts every script there.
     */
    private val executor = JsExecutor(webView, ContextCompat.getMainExecutor(webView.context))

    fun serialization() = serialization

    fun executor() = executor

    fun sendSuccess(callback: String?) = JsCallback(callback, null, null).send(executor)

    /**
     * With no message, toString gives at least the class name, so a failure never reaches the page
     * as a null error, which would read as success.
     */
    fun sendError(callback: String?, error: Throwable) =
        JsCallback(callback, error.message ?: error.toString(), null).send(executor)

    class Serialization(private val moshi: Moshi) {
        fun json(): Supplier<Moshi> = Supplier { moshi }
    }
}

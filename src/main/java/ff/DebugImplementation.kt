package ff

import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.welsaza.debug_integration.SetJsConsoleLoggingInput
import jsbridge.DynamicCallback

class DebugImplementation(private val webView: WebView, private val dynamicCallback: DynamicCallback) {
    /**
     * Applies to every WebView of the app, on the main thread as WebView asks.
     */
    fun enableWebViewDebugging() = webView.post { WebView.setWebContentsDebuggingEnabled(true) }

    fun disableWebViewDebugging() = webView.post { WebView.setWebContentsDebuggingEnabled(false) }

    /**
     * With enableLogs true, the page's console messages are logged under logTag (the class name
     * when none is given); otherwise they are no longer logged.
     */
    fun setJsConsoleLogging(input: SetJsConsoleLoggingInput) = webView.post {
        try {
            val tag = input.logTag ?: TAG
            // Setting the chrome client replaces any other one on this WebView; null brings back
            // the default.
            webView.webChromeClient = if (input.enableLogs == true) ConsoleLogger(tag) else null
            // Runs inside post, so the answer comes only after the client has been swapped.
            dynamicCallback.sendSuccess(input.callback)
        } catch (e: Throwable) {
            dynamicCallback.sendError(input.callback, e)
        }
    }

    private class ConsoleLogger(private val tag: String) : WebChromeClient() {
        override fun onConsoleMessage(message: ConsoleMessage): Boolean {
            Log.println(priorityOf(message.messageLevel()), tag,
                "${message.message()} (${message.sourceId()}:${message.lineNumber()})")
            // Returning true marks the message handled, so WebView does not log it a second time.
            return true
        }

        private fun priorityOf(level: ConsoleMessage.MessageLevel) = when (level) {
            ConsoleMessage.MessageLevel.ERROR -> Log.ERROR
            ConsoleMessage.MessageLevel.WARNING -> Log.WARN
            // TIP and LOG fall through to INFO.
            ConsoleMessage.MessageLevel.DEBUG -> Log.DEBUG
            else -> Log.INFO
        }
    }

    private companion object {
        const val TAG = "DebugImplementation"
    }
}

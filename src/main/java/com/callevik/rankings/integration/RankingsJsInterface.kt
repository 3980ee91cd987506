package com.callevik.rankings.integration

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import parser.InputParser
import rankings.RankingsImplementation

/**
 * Expone las APIs nativas Android a un "web client".
 */
@Keep class RankingsJsInterface(
    private val inputParser: InputParser,
    private val implementation: RankingsImplementation,
) {

    /**
     * Runs on a WebView background thread, not the main thread; a malformed or wrongly typed JSON
     * makes fromJson throw back into that call.
     */
    @JavascriptInterface
    fun openRankingsTable(params: String) {
        // Decodifica el JSON recibido desde la web; si no se obtiene un objeto, no se hace nada
        val input = inputParser.moshi()
            .adapter(OpenRankingsTableInput::class.java).fromJson(params)

        // fromJson returns null for a literal JSON null, in which case nothing is opened.
        input?.run {
            implementation.openRankingsTable(this)
        }
    }
}

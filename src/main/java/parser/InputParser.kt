package parser

import com.squareup.moshi.Moshi

/**
 * Parses what the page sends to the bridges, with the app's Moshi.
 */
class InputParser(private val moshi: Moshi) {
    /**
     * Returns the instance passed to the constructor.
     */
    fun moshi() = moshi
}

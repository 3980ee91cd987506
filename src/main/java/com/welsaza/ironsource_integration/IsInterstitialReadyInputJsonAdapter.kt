/*
 * Converts JSON objects to and from IsInterstitialReadyInput. fromJson walks each key, reads
 * callback through the String adapter, skips other keys and then checks that callback was present.
 * toJson writes the single key back.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IsInterstitialReadyInputJsonAdapter(moshi: Moshi) : JsonAdapter<IsInterstitialReadyInput>() {

    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>

    init {
        options = JsonReader.Options.of("callback")
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "callback")
    }

    override fun fromJson(reader: JsonReader): IsInterstitialReadyInput {
        var callback: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null, as in {"callback":null}, throws here instead of being stored.
                0 -> callback = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "callback", "callback", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Calling skipValue after skipName consumes the whole unknown pair, including
                    // nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If callback appeared twice, the last value wins; if it never appeared, this throws.
        return IsInterstitialReadyInput(
            callback = callback ?: throw Util.missingProperty("callback", "callback", reader)
        )
    }

    /**
     * A null argument throws before anything is written, so the writer is left untouched.
     */
    override fun toJson(writer: JsonWriter, value_: IsInterstitialReadyInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callback")
        stringAdapter.toJson(writer, value_.callback)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IsInterstitialReadyInput)"
    }
}

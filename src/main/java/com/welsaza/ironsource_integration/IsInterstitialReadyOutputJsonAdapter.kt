/*
 * Converts JSON objects to and from IsInterstitialReadyOutput. The constructor builds a one-entry
 * name table and a Boolean adapter, and both directions use them. fromJson keeps isReady and
 * discards other keys, and toJson writes only isReady.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IsInterstitialReadyOutputJsonAdapter(moshi: Moshi) : JsonAdapter<IsInterstitialReadyOutput>() {

    private val options: JsonReader.Options
    private val booleanAdapter: JsonAdapter<Boolean>

    init {
        // Index 0 in this table is the only case the when in fromJson handles besides -1.
        options = JsonReader.Options.of("isReady")
        booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "isReady")
    }

    override fun fromJson(reader: JsonReader): IsInterstitialReadyOutput {
        var isReady: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here, and the value is never defaulted to false.
                0 -> isReady = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isReady", "isReady", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"isReady":1}, the Boolean adapter fails first; for {}, this line throws.
        return IsInterstitialReadyOutput(
            isReady = isReady ?: throw Util.missingProperty("isReady", "isReady", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IsInterstitialReadyOutput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isReady")
        // Always emits true or false and never null, since isReady is a non-null Boolean.
        booleanAdapter.toJson(writer, value_.isReady)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IsInterstitialReadyOutput)"
    }
}

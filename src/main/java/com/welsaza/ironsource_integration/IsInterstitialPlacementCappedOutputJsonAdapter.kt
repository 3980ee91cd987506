/*
 * Converts JSON objects to and from IsInterstitialPlacementCappedOutput. The constructor builds a
 * single-name table and a Boolean adapter. fromJson scans the keys, keeps isCapped, skips the rest
 * and then requires that isCapped was seen, while toJson writes it back as one key.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IsInterstitialPlacementCappedOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<IsInterstitialPlacementCappedOutput>() {

    private val options: JsonReader.Options
    private val booleanAdapter: JsonAdapter<Boolean>

    init {
        options = JsonReader.Options.of("isCapped")
        booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "isCapped")
    }

    override fun fromJson(reader: JsonReader): IsInterstitialPlacementCappedOutput {
        var isCapped: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for isCapped throws rather than defaulting to false.
                0 -> isCapped = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isCapped", "isCapped", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object like {} or {"other":true} reaches here with isCapped still null and throws.
        return IsInterstitialPlacementCappedOutput(
            isCapped = isCapped ?: throw Util.missingProperty("isCapped", "isCapped", reader)
        )
    }

    /**
     * Output is always exactly {"isCapped":true} or {"isCapped":false}.
     */
    override fun toJson(writer: JsonWriter, value_: IsInterstitialPlacementCappedOutput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isCapped")
        booleanAdapter.toJson(writer, value_.isCapped)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IsInterstitialPlacementCappedOutput)"
    }
}

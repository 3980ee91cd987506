/*
 * Converts LoadInterstitialInput to and from a JSON object with one required string key, observer.
 * Reading and writing both go through a String adapter taken from the given Moshi, and unknown
 * keys are skipped on read.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoadInterstitialInputJsonAdapter(moshi: Moshi) :
    JsonAdapter<LoadInterstitialInput>() {
    /**
     * selectName returns index 0 here for the observer key and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("observer")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "observer")

    override fun toString(): String {
        // Capacity 43 is the exact length: 21 characters of prefix, 21 of the class name and one
        // parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("LoadInterstitialInput").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): LoadInterstitialInput {
        var observer: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for observer fails at once instead of being left for the missing-key
                // check below.
                0 -> observer = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("observer", "observer", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves observer null, so an empty object {} fails here with a
        // missing-property error.
        return LoadInterstitialInput(
            observer = observer ?: throw Util.missingProperty("observer", "observer", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoadInterstitialInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("observer")
        stringAdapter.toJson(writer, value_.observer)
        writer.endObject()
    }
}

/*
 * Converts ShowInterstitialInput to and from a JSON object with keys placement and callback, both
 * optional and nullable. One shared String adapter handles both fields, and names outside the
 * options are skipped on read.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShowInterstitialInputJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShowInterstitialInput>() {
    /**
     * selectName returns 0 for placement, 1 for callback and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("placement", "callback")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "placement")

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("ShowInterstitialInput").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ShowInterstitialInput {
        var placement: String? = null
        var callback: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check, so a JSON null or an absent key leaves the field null,
                // and a repeated key keeps its last value: {"placement":"a","placement":"b"} gives
                // b.
                0 -> placement = stringAdapter.fromJson(reader)
                1 -> callback = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShowInterstitialInput(placement, callback)
    }

    override fun toJson(writer: JsonWriter, value_: ShowInterstitialInput?) {
        // Only a null object is rejected; nullable fields are handed to stringAdapter as they are.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("placement")
        stringAdapter.toJson(writer, value_.placement)
        writer.name("callback")
        stringAdapter.toJson(writer, value_.callback)
        writer.endObject()
    }
}

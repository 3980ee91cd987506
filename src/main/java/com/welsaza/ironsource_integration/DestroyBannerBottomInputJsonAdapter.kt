/*
 * Converts DestroyBannerBottomInput to and from JSON; unlike the login inputs, callback may be
 * null or absent, and neither case throws.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DestroyBannerBottomInputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DestroyBannerBottomInput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("callback")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "callback"
    )

    override fun fromJson(reader: JsonReader): DestroyBannerBottomInput {
        var callback: String? = null
        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                // No null check: a JSON null and a missing key both leave callback null, so {} and
                // {"callback":null} give the same result.
                0 -> callback = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DestroyBannerBottomInput(
            callback = callback
        )
    }

    override fun toJson(writer: JsonWriter, value: DestroyBannerBottomInput?) {
        if(value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callback")
        // A null callback is written as JSON null, or the whole pair is left out when the writer
        // is not set to serialize nulls.
        stringAdapter.toJson(writer, value.callback)
        writer.endObject()
    }

    /**
     * 46 = 21 + 24 for DestroyBannerBottomInput + 1.
     */
    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("DestroyBannerBottomInput").append(')')
    }
}

/*
 * Converts StartLoginInput to and from a JSON object with one required string field, callback,
 * using a string adapter taken from the supplied Moshi.
 */
package com.welsaza.google_auth_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class StartLoginInputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartLoginInput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("callback")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "callback"
    )

    override fun fromJson(reader: JsonReader): StartLoginInput {
        var callback: String? = null
        reader.beginObject()
        while(reader.hasNext()) {
            // selectName gives 0 for callback and -1 for any other key; a repeated callback key
            // overwrites the earlier value.
            when(reader.selectName(options)) {
                // A JSON null throws here at once, while an absent key is caught after the loop,
                // so the two cases fail with different errors.
                0 -> callback = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("callback", "callback", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StartLoginInput(
            callback = callback ?: throw Util.missingProperty("callback", "callback", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StartLoginInput?) {
        if(value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callback")
        stringAdapter.toJson(writer, value.callback)
        writer.endObject()
    }

    /**
     * The capacity 37 is the exact length of the result: 21 for the prefix, 15 for the class name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("StartLoginInput").append(')') }
}

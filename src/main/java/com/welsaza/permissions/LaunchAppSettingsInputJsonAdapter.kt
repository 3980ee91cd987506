/*
 * Converts LaunchAppSettingsInput to and from a JSON object with one required string key,
 * callback. Other keys are skipped on read, and only that key is written on output.
 */
package com.welsaza.permissions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LaunchAppSettingsInputJsonAdapter(moshi: Moshi) :
    JsonAdapter<LaunchAppSettingsInput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("callback")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "callback")

    override fun toString(): String {
        // 44 = 21 prefix characters + 22 for LaunchAppSettingsInput + 1 parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("LaunchAppSettingsInput").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): LaunchAppSettingsInput {
        var callback: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a null value fails here, and a second callback key overwrites
                // the first.
                0 -> callback = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("callback", "callback", reader)
                -1 -> {
                    // The unmatched name and then its whole value, including any nested object or
                    // array, are consumed so the loop resumes at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LaunchAppSettingsInput(
            callback = callback ?: throw Util.missingProperty("callback", "callback", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LaunchAppSettingsInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callback")
        stringAdapter.toJson(writer, value_.callback)
        writer.endObject()
    }
}

/*
 * Converts OpenRankingsTableOutput to and from a JSON object with one required key, userId.
 * Reading skips any other key. It rejects a null userId at once and an absent one after the object
 * closes. Writing always emits the single userId pair.
 */
package com.callevik.rankings.integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] que usa el parser de Moshi generado en tiempo de compilación para serializar
 * y deserializar la clase [OpenRankingsTableOutput].
 */
class OpenRankingsTableOutputJsonAdapter(moshi: Moshi) : JsonAdapter<OpenRankingsTableOutput>() {

    /**
     * Index 0 in the when below refers to this one name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId")

    private val userIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): OpenRankingsTableOutput {
        var userId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userId = userIdAdapter.fromJson(reader)
                    // A JSON null for userId throws immediately, and a repeated key keeps the last
                    // value.
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "userId", reader)
                    }
                }
                -1 -> {
                    // Serialized name unrecognized.
                    reader.skipName()
                    // Unknown keys, such as a stray "extra", are dropped together with their whole
                    // value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An empty object {} reaches this point with userId still null and fails as a missing
        // property.
        if (userId == null) {
            throw Util.missingProperty("userId", "userId", reader)
        }

        return OpenRankingsTableOutput(
            userId = userId,
        )
    }

    /**
     * Null values are refused, and the adapter must be wrapped with nullSafe() to allow them.
     */
    override fun toJson(writer: JsonWriter, value: OpenRankingsTableOutput?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writeOutput(writer, value)
        writer.endObject()
    }

    private fun writeOutput(writer: JsonWriter, value: OpenRankingsTableOutput) {
        writer.name("userId")
        userIdAdapter.toJson(writer, value.userId)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${OpenRankingsTableOutput::class.java.simpleName})"
    }
}

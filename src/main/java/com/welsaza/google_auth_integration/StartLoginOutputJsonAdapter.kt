/*
 * Reads and writes StartLoginOutput as a JSON object whose only required member is the idToken
 * string, handing the string itself to Moshi's String adapter.
 */
package com.welsaza.google_auth_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class StartLoginOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartLoginOutput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("idToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "idToken"
    )

    override fun fromJson(reader: JsonReader): StartLoginOutput {
        var idToken: String? = null
        reader.beginObject()
        // If idToken appears more than once, the last value read wins.
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                // Index 0 is idToken; an explicit null throws unexpectedNull immediately, whereas
                // a missing key reaches missingProperty after endObject.
                0 -> idToken = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("idToken", "idToken",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StartLoginOutput(
            idToken = idToken ?: throw Util.missingProperty("idToken", "idToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StartLoginOutput?) {
        if(value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The idToken key is written on every call that gets past the null check, since the
        // property is non-null.
        writer.beginObject()
        writer.name("idToken")
        stringAdapter.toJson(writer, value.idToken)
        writer.endObject()
    }

    /**
     * 38 = 21 for the prefix + 16 for StartLoginOutput + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("StartLoginOutput").append(')') }
}

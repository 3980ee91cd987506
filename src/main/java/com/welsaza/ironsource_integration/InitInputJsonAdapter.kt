/*
 * Reads and writes InitInput as a three-member JSON object: appKey and callback are nullable
 * strings sharing one string adapter, and adUnits is a required string array read through an
 * adapter built from Types.arrayOf.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class InitInputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InitInput>() {
    /**
     * The option order fixes the indexes tested below, 0 appKey, 1 adUnits, 2 callback, so any
     * reordering here must be matched in the when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appKey", "adUnits", "callback")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "appKey"
    )

    private val stringArrayAdapter: JsonAdapter<Array<String>> = moshi.adapter(
        Types.arrayOf(String::class.java), emptySet(), "adUnits"
    )

    override fun fromJson(reader: JsonReader): InitInput {
        var appKey: String? = null
        var adUnits: Array<String>? = null
        var callback: String? = null
        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> appKey = stringAdapter.fromJson(reader)
                // Only adUnits is checked: a JSON null throws here and a missing key throws when
                // the result is built, so {"appKey":"k"} fails while {"adUnits":[]} succeeds with
                // null appKey and callback.
                1 -> adUnits = stringArrayAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("adUnits", "adUnits", reader)
                2 -> callback = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InitInput(
            appKey = appKey,
            adUnits = adUnits ?: throw Util.missingProperty("adUnits", "adUnits", reader),
            callback = callback
        )
    }

    override fun toJson(writer: JsonWriter, value: InitInput?) {
        if(value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in this fixed order whatever order they were read in; a null appKey or
        // callback is dropped if the writer does not serialize nulls.
        writer.name("appKey")
        stringAdapter.toJson(writer, value.appKey)
        writer.name("adUnits")
        stringArrayAdapter.toJson(writer, value.adUnits)
        writer.name("callback")
        stringAdapter.toJson(writer, value.callback)
        writer.endObject()
    }

    /**
     * 31 = 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("InitInput").append(')') }
}

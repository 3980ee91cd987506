/*
 * Converts JSON objects to and from IsInterstitialPlacementCappedInput, and both fields are
 * required. The constructor builds a name table and one String adapter, which fromJson and toJson
 * share. fromJson collects values in any key order and builds the object only after the whole JSON
 * object has been read.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IsInterstitialPlacementCappedInputJsonAdapter(moshi: Moshi) :
    JsonAdapter<IsInterstitialPlacementCappedInput>() {

    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>

    init {
        // selectName returns a key's position in this table, so 0 is callback and 1 is placement;
        // reordering it means changing the when branches in fromJson too.
        options = JsonReader.Options.of("callback", "placement")
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "callback")
    }

    override fun fromJson(reader: JsonReader): IsInterstitialPlacementCappedInput {
        var callback: String? = null
        var placement: String? = null
        // A repeated key overwrites the earlier value, and unknown keys such as "extra" are
        // skipped.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> callback = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "callback", "callback", reader
                    )
                1 -> placement = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "placement", "placement", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here, after the object is closed; for example,
        // {"callback":"a"} fails on placement.
        return IsInterstitialPlacementCappedInput(
            callback = callback ?: throw Util.missingProperty("callback", "callback", reader),
            placement = placement ?: throw Util.missingProperty("placement", "placement", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IsInterstitialPlacementCappedInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written in this order: callback, then placement.
        writer.name("callback")
        stringAdapter.toJson(writer, value_.callback)
        writer.name("placement")
        stringAdapter.toJson(writer, value_.placement)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IsInterstitialPlacementCappedInput)"
    }
}

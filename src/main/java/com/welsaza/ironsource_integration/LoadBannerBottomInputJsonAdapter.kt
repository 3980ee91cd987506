/*
 * Converts JSON objects to and from LoadBannerBottomInput. Placement may be null or absent, but
 * observer must be present and non-null. Two String adapters come from the same Moshi lookup and
 * differ only in Kotlin nullability, so fromJson accepts null for one field and rejects it for the
 * other.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoadBannerBottomInputJsonAdapter(moshi: Moshi) : JsonAdapter<LoadBannerBottomInput>() {

    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>
    private val stringAdapter: JsonAdapter<String>

    init {
        options = JsonReader.Options.of("placement", "observer")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "placement")
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "observer")
    }

    override fun fromJson(reader: JsonReader): LoadBannerBottomInput {
        var placement: String? = null
        var observer: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both {"placement":null} and a missing placement leave placement null, with no
                // error.
                0 -> placement = nullableStringAdapter.fromJson(reader)
                // For example, {"observer":null} throws here, while a missing observer throws at
                // construction below.
                1 -> observer = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "observer", "observer", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the value as well keeps the next selectName call on a name token.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoadBannerBottomInput(
            placement = placement,
            observer = observer ?: throw Util.missingProperty("observer", "observer", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoadBannerBottomInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // When placement is null, whether this name appears in the output depends on the writer's
        // serializeNulls setting.
        writer.name("placement")
        nullableStringAdapter.toJson(writer, value_.placement)
        writer.name("observer")
        stringAdapter.toJson(writer, value_.observer)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LoadBannerBottomInput)"
    }
}

/*
 * Converts GetConversionDataOutput to and from a JSON object with one "data" field. fromJson walks
 * the object's names and passes the "data" value to a map adapter obtained from Moshi. It skips
 * every other name and fails unless "data" was present and non-null. toJson mirrors this by
 * writing just that field.
 */
package com.welsaza.apps_flyer_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetConversionDataOutputJsonAdapter(
	moshi: Moshi
) : JsonAdapter<GetConversionDataOutput>() {
	/**
	 * selectName returns 0 for "data" and -1 for any other name, which the when branches below
	 * rely on.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("data")

	/**
	 * Values of type Any come back as Moshi's plain JSON types, so {"data":{"n":3}} yields a map
	 * holding 3.0, and nested objects become maps.
	 */
	private val dataAdapter: JsonAdapter<Map<String, Any>> =
			moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          Any::class.java), emptySet(), "data")

	override fun fromJson(reader: JsonReader): GetConversionDataOutput {
		var data: Map<String, Any>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data",
            "data", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return GetConversionDataOutput(
				data = data ?: throw Util.missingProperty("data", "data", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: GetConversionDataOutput?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("data")
		dataAdapter.toJson(writer, value.data)
		writer.endObject()
	}

	override fun toString(): String = buildString(45) {
			append("GeneratedJsonAdapter(").append("GetConversionDataOutput").append(')')
		  }
}

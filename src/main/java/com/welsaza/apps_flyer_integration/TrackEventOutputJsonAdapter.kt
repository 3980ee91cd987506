/*
 * Converts TrackEventOutput to and from a JSON object holding "eventName" and "params". fromJson
 * reads both fields through adapters supplied by Moshi. It ignores any other name, including a
 * "callback" such as a TrackEventInput would carry, and throws if either field is missing or null.
 * toJson writes both fields every time, with eventName first.
 */
package com.welsaza.apps_flyer_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TrackEventOutputJsonAdapter(
	moshi: Moshi
) : JsonAdapter<TrackEventOutput>() {

	private val options: JsonReader.Options = JsonReader.Options.of("eventName", "params")

	private val eventNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventName")

	private val paramsAdapter: JsonAdapter<Map<String, Any>> =
			moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          Any::class.java), emptySet(), "params")

	/**
	 * A repeated key is not an error; a later "params" replaces the earlier map.
	 */
	override fun fromJson(reader: JsonReader): TrackEventOutput {
		var eventName: String? = null
		var params: Map<String, Any>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> eventName = eventNameAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("eventName", "eventName", reader)
				1 -> params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params",
            "params", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// skipValue consumes the whole value, so an unknown nested object or array is
					// passed over in one step.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return TrackEventOutput(
				eventName = eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
				params = params ?: throw Util.missingProperty("params", "params", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: TrackEventOutput?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("eventName")
		eventNameAdapter.toJson(writer, value.eventName)
		writer.name("params")
		paramsAdapter.toJson(writer, value.params)
		writer.endObject()
	}

	/**
	 * The 38 passed to buildString only presizes the builder and does not limit the resulting
	 * text.
	 */
	override fun toString(): String = buildString(38) {
			append("GeneratedJsonAdapter(").append("TrackEventOutput").append(')')
		  }
}

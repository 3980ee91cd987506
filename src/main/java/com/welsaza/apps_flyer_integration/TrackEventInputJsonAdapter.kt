/*
 * Reads and writes TrackEventInput as a JSON object with "eventName", "params" and "callback"
 * fields. During fromJson, each known name's value goes through its own adapter, and unknown names
 * are skipped. eventName and params must be present and non-null, or Util builds an error carrying
 * the reader's path. callback stays null if it is absent. toJson always writes all three names in
 * declaration order.
 */
package com.welsaza.apps_flyer_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TrackEventInputJsonAdapter(
	moshi: Moshi
) : JsonAdapter<TrackEventInput>() {
	/**
	 * selectName returns 0, 1 or 2 by position in this list, so reordering it without changing the
	 * when branches would route values into the wrong fields.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("eventName", "params", "callback")

	private val eventNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventName")

	private val paramsAdapter: JsonAdapter<Map<String, Any>> =
			moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          Any::class.java), emptySet(), "params")

	private val callbackAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "callback")

	override fun fromJson(reader: JsonReader): TrackEventInput {
		var eventName: String? = null
		var params: Map<String, Any>? = null
		var callback: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> eventName = eventNameAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("eventName", "eventName", reader)
				// Param values keep only JSON's own types: {"qty": 2} yields a map holding 2.0,
				// and nested objects become maps.
				1 -> params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params",
            "params", reader)
				2 -> callback = callbackAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// The required-field checks run only after the whole object is consumed, so
		// {"eventName":"x"} fails on params after endObject rather than earlier.
		return TrackEventInput(
				eventName = eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
				params = params ?: throw Util.missingProperty("params", "params", reader),
				callback = callback
		)
	}

	override fun toJson(writer: JsonWriter, value: TrackEventInput?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("eventName")
		eventNameAdapter.toJson(writer, value.eventName)
		writer.name("params")
		paramsAdapter.toJson(writer, value.params)
		writer.name("callback")
		callbackAdapter.toJson(writer, value.callback)
		writer.endObject()
	}

	override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TrackEventInput").append(')')
    }
}

/*
 * Reads and writes LogEventInput as a JSON object with the keys eventName, params and callback.
 * fromJson walks the object once, skipping unknown keys, and only eventName is required; params
 * and callback stay null when absent or null.
 */
package com.welsaza.amplitude_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LogEventInputJsonAdapter(moshi: Moshi) : JsonAdapter<LogEventInput>() {
  /**
   * Indices from selectName follow this order: 0 for eventName, 1 for params, 2 for callback.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eventName", "params", "callback")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eventName")

  /**
   * Values inside the map follow Moshi's Any rules, so {"count": 3} arrives as a map holding 3.0.
   */
  private val paramsAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "params")

  private val callbackAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "callback")

  override fun fromJson(reader: JsonReader): LogEventInput {
    reader.beginObject()
    var eventName: String? = null
    var params: Map<String, Any>? = null
    var callback: String? = null
    // A repeated key keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws here; an absent key throws only after endObject.
        0 -> eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName", "eventName", reader)
        1 -> params = paramsAdapter.fromJson(reader)
        2 -> callback = callbackAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return LogEventInput(
        eventName = eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
        params = params,
        callback = callback
    )
  }

  override fun toJson(writer: JsonWriter, value: LogEventInput?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventName")
    stringAdapter.toJson(writer, value.eventName)
    writer.name("params")
    paramsAdapter.toJson(writer, value.params)
    writer.name("callback")
    callbackAdapter.toJson(writer, value.callback)
    writer.endObject()
  }

  /**
   * The capacity 35 matches the result: 21 characters of prefix, 13 of class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LogEventInput").append(')') }
}

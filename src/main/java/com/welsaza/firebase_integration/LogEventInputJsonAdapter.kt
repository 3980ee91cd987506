/*
 * Reads and writes LogEventInput as a JSON object with the keys eventName, params and callback.
 * Only eventName is required and must be non-null. params decodes through Moshi's general map
 * adapter, callback decodes through a nullable string adapter, and unknown keys are skipped.
 */
package com.welsaza.firebase_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LogEventInputJsonAdapter(moshi: Moshi) : JsonAdapter<LogEventInput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eventName", "params", "callback")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eventName")

  /**
   * Map values go through Moshi's standard object adapter, so numbers become Double, nested
   * objects become maps and arrays become lists; for example {"n":3} gives n = 3.0.
   */
  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Any::class.java), emptySet(), "params")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "callback")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LogEventInput").append(')')
  }

  override fun fromJson(reader: JsonReader): LogEventInput {
    reader.beginObject()
    var eventName: String? = null
    var params: Map<String, Any?>? = null
    var callback: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "eventName": null throws here, without waiting for the missing-property
        // check at the end.
        0 -> eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName",
            "eventName", reader)

        // params stays null whether the key is absent or its value is null.
        1 -> params = mapOfStringAnyAdapter.fromJson(reader)
        2 -> callback = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If eventName never appeared, it is still null here and construction throws a
    // missing-property error. When a key repeats, the last value is kept.
    return LogEventInput(
        eventName = eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
        params = params,
        callback = callback
    )
  }

  override fun toJson(writer: JsonWriter, value: LogEventInput?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventName")
    stringAdapter.toJson(writer, value.eventName)
    writer.name("params")
    mapOfStringAnyAdapter.toJson(writer, value.params)
    writer.name("callback")
    nullableStringAdapter.toJson(writer, value.callback)
    writer.endObject()
  }
}

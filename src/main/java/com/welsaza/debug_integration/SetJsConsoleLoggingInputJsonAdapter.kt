/*
 * Reads and writes SetJsConsoleLoggingInput as a JSON object with the keys enableLogs, logTag and
 * callback. No key is required and each accepts null, so {} decodes to an object whose three
 * fields are all null.
 */
package com.welsaza.debug_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SetJsConsoleLoggingInputJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetJsConsoleLoggingInput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enableLogs", "logTag", "callback")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enableLogs")

  /**
   * One string adapter serves both logTag and callback.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "logTag")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SetJsConsoleLoggingInput").append(')')
  }

  override fun fromJson(reader: JsonReader): SetJsConsoleLoggingInput {
    reader.beginObject()
    var enableLogs: Boolean? = null
    var logTag: String? = null
    var callback: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later duplicate key overwrites the earlier value, so
        // {"enableLogs":true,"enableLogs":false} ends with false.
        0 -> enableLogs = booleanAdapter.fromJson(reader)
        1 -> logTag = stringAdapter.fromJson(reader)
        2 -> callback = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SetJsConsoleLoggingInput(
        enableLogs = enableLogs,
        logTag = logTag,
        callback = callback
    )
  }

  override fun toJson(writer: JsonWriter, value: SetJsConsoleLoggingInput?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // A null field is passed to its value adapter as null, and whether the key then appears
    // depends on the writer's serializeNulls setting.
    writer.name("enableLogs")
    booleanAdapter.toJson(writer, value.enableLogs)
    writer.name("logTag")
    stringAdapter.toJson(writer, value.logTag)
    writer.name("callback")
    stringAdapter.toJson(writer, value.callback)
    writer.endObject()
  }
}

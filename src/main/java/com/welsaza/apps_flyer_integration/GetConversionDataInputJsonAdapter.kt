/*
 * Reads and writes GetConversionDataInput as a JSON object with a single callback name, using
 * Moshi. The reader loop selects names by index, skips unrecognized names together with their
 * values, and after endObject requires that callback was set. The writer emits callback alone.
 */
package com.welsaza.apps_flyer_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetConversionDataInputJsonAdapter(moshi: Moshi) : JsonAdapter<GetConversionDataInput>() {
  /**
   * Index 0 in this list is the only matched branch in fromJson, and every other name yields -1
   * and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("callback")

  private val callbackAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "callback")

  override fun fromJson(reader: JsonReader): GetConversionDataInput {
    var callback: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> callback = callbackAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callback", "callback",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetConversionDataInput(
        callback = callback ?: throw Util.missingProperty("callback", "callback", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetConversionDataInput?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("callback")
    callbackAdapter.toJson(writer, value.callback)
    writer.endObject()
  }

  /**
   * 44 matches the output length: 21 + 22 + 1 characters.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GetConversionDataInput").append(')')
  }
}

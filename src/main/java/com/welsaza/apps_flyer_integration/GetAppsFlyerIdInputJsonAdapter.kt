/*
 * Maps GetAppsFlyerIdInput to and from a one-field JSON object with Moshi. fromJson reads names
 * until the object ends, keeps callback, and skips any other name together with its whole value.
 * It then requires that callback was seen.
 */
package com.welsaza.apps_flyer_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetAppsFlyerIdInputJsonAdapter(moshi: Moshi) : JsonAdapter<GetAppsFlyerIdInput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("callback")

  private val callbackAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "callback")

  override fun fromJson(reader: JsonReader): GetAppsFlyerIdInput {
    var callback: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for callback throws here rather than being stored.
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
    return GetAppsFlyerIdInput(
        callback = callback ?: throw Util.missingProperty("callback", "callback", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetAppsFlyerIdInput?) {
    // Null values are rejected, so callers that need null must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("callback")
    callbackAdapter.toJson(writer, value.callback)
    writer.endObject()
  }

  /**
   * 41 is 21 prefix characters, plus 19 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetAppsFlyerIdInput").append(')')
  }
}

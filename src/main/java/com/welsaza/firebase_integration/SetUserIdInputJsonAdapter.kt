/*
 * Reads and writes SetUserIdInput as a JSON object with a required string id and an optional
 * callback. Names are matched against a prebuilt option list, and unknown keys are skipped along
 * with their values. The object is built only after the closing brace has been consumed.
 */
package com.welsaza.firebase_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetUserIdInputJsonAdapter(moshi: Moshi) : JsonAdapter<SetUserIdInput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "callback")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "callback")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SetUserIdInput").append(')')
  }

  override fun fromJson(reader: JsonReader): SetUserIdInput {
    reader.beginObject()
    var id: String? = null
    var callback: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"id":null} fails on this line. {"callback":"cb"} gets through the loop but fails at
        // construction, because id was never set.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> callback = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SetUserIdInput(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        callback = callback
    )
  }

  override fun toJson(writer: JsonWriter, value: SetUserIdInput?) {
    // To write null, wrap the adapter with nullSafe(), because the adapter itself handles only a
    // present object.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("callback")
    nullableStringAdapter.toJson(writer, value.callback)
    writer.endObject()
  }
}

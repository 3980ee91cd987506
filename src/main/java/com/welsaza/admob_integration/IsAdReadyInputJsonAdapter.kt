/*
 * Reads and writes IsAdReadyInput as a JSON object with one required string, callback. Unknown
 * keys are skipped along with their values. toJson rejects a null object instead of writing JSON
 * null.
 */
package com.welsaza.admob_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IsAdReadyInputJsonAdapter(moshi: Moshi) : JsonAdapter<IsAdReadyInput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("callback")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "callback")

  /**
   * The capacity 36 is the exact length: 21 for the prefix, 14 for IsAdReadyInput, and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("IsAdReadyInput").append(')') }

  public override fun fromJson(reader: JsonReader): IsAdReadyInput {
    var callback: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated callback key overwrites the earlier value, while an explicit null throws
        // unexpectedNull.
        0 -> callback = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callback",
            "callback", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} arrives here with callback still null, so missingProperty is thrown after
    // the object is closed.
    return IsAdReadyInput(
        callback = callback ?: throw Util.missingProperty("callback", "callback", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IsAdReadyInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("callback")
    stringAdapter.toJson(writer, value_.callback)
    writer.endObject()
  }
}

/*
 * Reads and writes IsAdReadyOutput as a JSON object with one required boolean, isAdReady. Unknown
 * keys are skipped with their values, a repeated key keeps its last value, and a missing key
 * throws. toJson refuses a null object rather than writing JSON null.
 */
package com.welsaza.admob_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IsAdReadyOutputJsonAdapter(moshi: Moshi) : JsonAdapter<IsAdReadyOutput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isAdReady")

  /**
   * Asking for the primitive boolean type gives an adapter that accepts only true or false, so a
   * JSON null or a string such as "true" throws instead of being stored.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAdReady")

  /**
   * 37 = 21 prefix characters + 15 for IsAdReadyOutput + 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("IsAdReadyOutput").append(')') }

  public override fun fromJson(reader: JsonReader): IsAdReadyOutput {
    var isAdReady: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isAdReady = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAdReady",
            "isAdReady", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IsAdReadyOutput(
        isAdReady = isAdReady ?: throw Util.missingProperty("isAdReady", "isAdReady", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IsAdReadyOutput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isAdReady")
    booleanAdapter.toJson(writer, value_.isAdReady)
    writer.endObject()
  }
}

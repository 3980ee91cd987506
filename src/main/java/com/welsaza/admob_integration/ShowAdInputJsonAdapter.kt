/*
 * Reads and writes ShowAdInput as a JSON object with one required string, observer. Unknown keys
 * are skipped with their values, a repeated observer keeps its last value, and a missing or null
 * observer throws. toJson rejects a null object rather than writing JSON null.
 */
package com.welsaza.admob_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShowAdInputJsonAdapter(moshi: Moshi) : JsonAdapter<ShowAdInput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("observer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "observer")

  /**
   * 33 = 21 prefix characters + 11 for ShowAdInput + 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ShowAdInput").append(')') }

  public override fun fromJson(reader: JsonReader): ShowAdInput {
    var observer: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> observer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("observer",
            "observer", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached with observer still null only when the key never appeared, which is the
    // missingProperty case.
    return ShowAdInput(
        observer = observer ?: throw Util.missingProperty("observer", "observer", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ShowAdInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("observer")
    stringAdapter.toJson(writer, value_.observer)
    writer.endObject()
  }
}

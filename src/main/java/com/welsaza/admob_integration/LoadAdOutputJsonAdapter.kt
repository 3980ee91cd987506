/*
 * Reads and writes LoadAdOutput as a JSON object with one required string, adUnit. Other keys are
 * skipped with their values, a repeated adUnit keeps its last value, and {} throws
 * missingProperty. toJson throws on a null object instead of writing JSON null.
 */
package com.welsaza.admob_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoadAdOutputJsonAdapter(moshi: Moshi) : JsonAdapter<LoadAdOutput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("adUnit")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adUnit")

  /**
   * 34 = 21 prefix characters + 12 for LoadAdOutput + 1 parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LoadAdOutput").append(')') }

  public override fun fromJson(reader: JsonReader): LoadAdOutput {
    var adUnit: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For {"adUnit":null} the string adapter returns null and unexpectedNull is thrown, so the
        // field never holds null.
        0 -> adUnit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adUnit",
            "adUnit", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoadAdOutput(
        adUnit = adUnit ?: throw Util.missingProperty("adUnit", "adUnit", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LoadAdOutput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adUnit")
    stringAdapter.toJson(writer, value_.adUnit)
    writer.endObject()
  }
}

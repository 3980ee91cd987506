/*
 * Reads and writes LoadAdInput as a JSON object with two required strings, adUnit and callback,
 * which may come in any order. For {"callback":"c","x":1,"adUnit":"a"}, selectName yields 1, -1,
 * 0, so x is skipped and both fields are filled. toJson always writes adUnit before callback.
 */
package com.welsaza.admob_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoadAdInputJsonAdapter(moshi: Moshi) : JsonAdapter<LoadAdInput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("adUnit", "callback")

  /**
   * Both fields share this adapter because they have the same type and no qualifier annotations.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "adUnit")

  /**
   * 33 = 21 prefix characters + 11 for LoadAdInput + 1 parenthesis.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("LoadAdInput").append(')') }

  public override fun fromJson(reader: JsonReader): LoadAdInput {
    var adUnit: String? = null
    var callback: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order of names in options, so 0 is adUnit and 1 is callback, and
      // reordering options means changing these branches too.
      when (reader.selectName(options)) {
        0 -> adUnit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adUnit", "adUnit",
            reader)
        1 -> callback = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callback",
            "callback", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // adUnit is checked first, so when both keys are absent the missingProperty error names
    // adUnit.
    return LoadAdInput(
        adUnit = adUnit ?: throw Util.missingProperty("adUnit", "adUnit", reader),
        callback = callback ?: throw Util.missingProperty("callback", "callback", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LoadAdInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adUnit")
    stringAdapter.toJson(writer, value_.adUnit)
    writer.name("callback")
    stringAdapter.toJson(writer, value_.callback)
    writer.endObject()
  }
}

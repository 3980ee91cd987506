/*
 * Converts SetUserPropertiesInput to and from a JSON object with Moshi. Names are matched by index
 * against the options list, unknown names are skipped along with their values, and the object is
 * built after the closing brace. params must be present and non-null, while callback may be absent
 * or null. toJson writes params and then callback.
 */
package com.welsaza.amplitude_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SetUserPropertiesInputJsonAdapter(moshi: Moshi) : JsonAdapter<SetUserPropertiesInput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("params", "callback")

  /**
   * The value type is Any, so Moshi decodes values into its default shapes: {"age":3} becomes a
   * map that holds age as the Double 3.0.
   */
  private val paramsAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Any::class.java), emptySet(), "params")

  private val callbackAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "callback")

  override fun fromJson(reader: JsonReader): SetUserPropertiesInput {
    var params: Map<String, Any>? = null
    var callback: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params", reader)
        1 -> callback = callbackAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SetUserPropertiesInput(
        params = params ?: throw Util.missingProperty("params", "params", reader),
        callback = callback
    )
  }

  override fun toJson(writer: JsonWriter, value: SetUserPropertiesInput?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("params")
    paramsAdapter.toJson(writer, value.params)
    writer.name("callback")
    callbackAdapter.toJson(writer, value.callback)
    writer.endObject()
  }

  /**
   * Capacity 44 equals the length of the built string: 21 characters for the prefix, 22 for the
   * class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SetUserPropertiesInput").append(')')
  }
}

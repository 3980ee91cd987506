/*
 * Converts SetUserPropertiesInput to and from a JSON object with the keys params and callback,
 * using a map adapter for params and a nullable string adapter for callback, both taken from the
 * Moshi instance passed to the constructor. fromJson accepts the keys in any order, holds them in
 * locals and builds the object only after the closing brace, while toJson always writes both keys
 * in a fixed order.
 */
package com.welsaza.firebase_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SetUserPropertiesInputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SetUserPropertiesInput>() {
  /**
   * The index order must match the branches in fromJson, where 0 is params and 1 is callback.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("params", "callback")

  private val paramsAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "params")

  private val callbackAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "callback")

  public override fun fromJson(reader: JsonReader): SetUserPropertiesInput {
    var params: Map<String, Any?>? = null
    var callback: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for params fails here, and if a key repeats, its last value wins.
        0 -> params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params",
            "params", reader)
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

  public override fun toJson(writer: JsonWriter, `value`: SetUserPropertiesInput?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("params")
    paramsAdapter.toJson(writer, `value`.params)
    writer.name("callback")
    callbackAdapter.toJson(writer, `value`.callback)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SetUserPropertiesInput").append(')') }
}

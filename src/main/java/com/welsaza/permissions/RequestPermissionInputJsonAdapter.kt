/*
 * Converts a RequestPermissionInput to and from a JSON object with two required strings,
 * permission and callback. fromJson stores each field in a nullable local as keys arrive in any
 * order, and builds the value after the object closes. toJson writes both fields in a fixed order.
 */
package com.welsaza.permissions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RequestPermissionInputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestPermissionInput>() {
  /**
   * selectName yields 0 for permission, 1 for callback and -1 for any other key, so this order
   * must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("permission", "callback")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "permission")

  public override fun fromJson(reader: JsonReader): RequestPermissionInput {
    var permission: String? = null
    var callback: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here, and a repeated key overwrites the earlier value.
        0 -> permission = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permission",
            "permission", reader)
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
    // A key that never appeared is still null and throws, for example when an object lacks
    // callback.
    return RequestPermissionInput(
        permission = permission ?: throw Util.missingProperty("permission", "permission", reader),
        callback = callback ?: throw Util.missingProperty("callback", "callback", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RequestPermissionInput?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("permission")
    stringAdapter.toJson(writer, value_.permission)
    writer.name("callback")
    stringAdapter.toJson(writer, value_.callback)
    writer.endObject()
  }

  /**
   * The capacity of 44 is the 21-character prefix, the 22-character type name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RequestPermissionInput").append(')') }
}

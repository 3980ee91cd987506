/*
 * Converts a RequestPermissionOutput to and from a JSON object with a required string permission
 * and a required boolean isGranted. fromJson reads keys in any order into nullable locals and
 * skips unknown ones. It builds the value only when both fields were set, and toJson emits the two
 * fields in declaration order.
 */
package com.welsaza.permissions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RequestPermissionOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestPermissionOutput>() {
  /**
   * Index 0 selects permission and 1 selects isGranted in the when below, and unmatched keys give
   * -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("permission", "isGranted")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "permission")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isGranted")

  public override fun fromJson(reader: JsonReader): RequestPermissionOutput {
    var permission: String? = null
    var isGranted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> permission = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permission",
            "permission", reader)
        // A boxed Boolean local lets an absent key be told apart from false, and a JSON null
        // throws instead of defaulting.
        1 -> isGranted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGranted",
            "isGranted", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing isGranted throws rather than being taken as false.
    return RequestPermissionOutput(
        permission = permission ?: throw Util.missingProperty("permission", "permission", reader),
        isGranted = isGranted ?: throw Util.missingProperty("isGranted", "isGranted", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RequestPermissionOutput?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("permission")
    stringAdapter.toJson(writer, value_.permission)
    writer.name("isGranted")
    booleanAdapter.toJson(writer, value_.isGranted)
    writer.endObject()
  }

  /**
   * The capacity of 45 is 21 for the prefix, 23 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RequestPermissionOutput").append(')') }
}

/*
 * Converts a ShouldShowRationaleOutput to and from a JSON object with a required string permission
 * and a required boolean showRationale. fromJson fills nullable locals as keys arrive, tolerating
 * unknown keys and any order. It fails unless both fields were present and non-null, and toJson
 * writes permission first, then showRationale.
 */
package com.welsaza.permissions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ShouldShowRationaleOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShouldShowRationaleOutput>() {
  /**
   * Matches permission to 0 and showRationale to 1 for the when branches, and any other key yields
   * -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("permission", "showRationale")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "permission")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "showRationale")

  public override fun fromJson(reader: JsonReader): ShouldShowRationaleOutput {
    var permission: String? = null
    var showRationale: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> permission = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permission",
            "permission", reader)
        // A null for showRationale throws rather than being read as false.
        1 -> showRationale = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showRationale",
            "showRationale", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after the name lets unknown keys with nested content pass without
          // disturbing parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShouldShowRationaleOutput(
        permission = permission ?: throw Util.missingProperty("permission", "permission", reader),
        showRationale = showRationale ?: throw Util.missingProperty("showRationale", "showRationale", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ShouldShowRationaleOutput?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("permission")
    stringAdapter.toJson(writer, value_.permission)
    writer.name("showRationale")
    booleanAdapter.toJson(writer, value_.showRationale)
    writer.endObject()
  }

  /**
   * The capacity of 47 covers the 21-character prefix, the 25-character type name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ShouldShowRationaleOutput").append(')') }
}

/*
 * Reads and writes AddUserPropertyInput as a JSON object with the keys propertyName, increment and
 * callback, using one delegate adapter per field taken from Moshi. fromJson gathers values in a
 * single pass, skipping unknown keys, and builds the instance only after endObject, so required
 * fields are checked once the whole object has been read.
 */
package com.welsaza.amplitude_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddUserPropertyInputJsonAdapter(moshi: Moshi) : JsonAdapter<AddUserPropertyInput>() {
  /**
   * Positions here are the indices selectName returns below: 0 for propertyName, 1 for increment,
   * 2 for callback.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("propertyName", "increment", "callback")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "propertyName")

  /**
   * Moshi's Any adapter yields maps, lists, strings, doubles or booleans, so a JSON increment of 5
   * arrives as 5.0.
   */
  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(),
      "increment")

  private val callbackAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "callback")

  override fun fromJson(reader: JsonReader): AddUserPropertyInput {
    reader.beginObject()
    var propertyName: String? = null
    var increment: Any? = null
    var callback: String? = null
    // When a key repeats, the later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here at once, while a missing key fails only when the
        // instance is built below.
        0 -> propertyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("propertyName", "propertyName",
            reader)
        1 -> increment = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("increment", "increment", reader)
        // A null or absent callback leaves it null.
        2 -> callback = callbackAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return AddUserPropertyInput(
        propertyName = propertyName ?: throw Util.missingProperty("propertyName", "propertyName", reader),
        increment = increment ?: throw Util.missingProperty("increment", "increment", reader),
        callback = callback
    )
  }

  override fun toJson(writer: JsonWriter, value: AddUserPropertyInput?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("propertyName")
    stringAdapter.toJson(writer, value.propertyName)
    writer.name("increment")
    anyAdapter.toJson(writer, value.increment)
    writer.name("callback")
    callbackAdapter.toJson(writer, value.callback)
    writer.endObject()
  }

  /**
   * The capacity 42 is the length of the result: 21 characters of prefix, 20 of class name and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AddUserPropertyInput").append(')') }
}

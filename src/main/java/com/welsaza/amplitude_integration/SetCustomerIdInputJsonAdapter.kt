/*
 * Reads and writes SetCustomerIdInput as a JSON object through Moshi. fromJson matches each name
 * against a fixed options list, collects the values into locals, skips unknown names, and builds
 * the object only after the closing brace, so the order of fields in the input does not matter.
 * toJson writes customerId and then callback with the same per-field adapters.
 */
package com.welsaza.amplitude_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetCustomerIdInputJsonAdapter(moshi: Moshi) : JsonAdapter<SetCustomerIdInput>() {
  /**
   * Indexes 0 and 1 here are the branch numbers in fromJson, so the list and the branches must
   * change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("customerId", "callback")

  private val customerIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "customerId")

  private val callbackAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "callback")

  override fun fromJson(reader: JsonReader): SetCustomerIdInput {
    var customerId: String? = null
    var callback: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A customerId that is present but null fails here, before the missing-field check runs.
        0 -> customerId = customerIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerId", "customerId",
            reader)
        1 -> callback = callbackAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input like {"callback":"cb"}, customerId stays null and this throws.
    return SetCustomerIdInput(
        customerId = customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
        callback = callback
    )
  }

  override fun toJson(writer: JsonWriter, value: SetCustomerIdInput?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customerId")
    customerIdAdapter.toJson(writer, value.customerId)
    writer.name("callback")
    callbackAdapter.toJson(writer, value.callback)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SetCustomerIdInput").append(')')
  }
}

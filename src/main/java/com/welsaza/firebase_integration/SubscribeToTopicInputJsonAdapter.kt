/*
 * Reads and writes SubscribeToTopicInput as a JSON object with two string keys, topicName and
 * callback, using one string adapter from the given Moshi instance for both. fromJson accepts the
 * keys in any order, skips unknown ones and builds the object after the closing brace, while
 * toJson writes both keys in a fixed order and rejects a null value.
 */
package com.welsaza.firebase_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubscribeToTopicInputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscribeToTopicInput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("topicName", "callback")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "topicName")

  public override fun fromJson(reader: JsonReader): SubscribeToTopicInput {
    var topicName: String? = null
    var callback: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both keys reject an explicit JSON null, and if a key repeats, its last value wins.
        0 -> topicName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topicName",
            "topicName", reader)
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
    return SubscribeToTopicInput(
        topicName = topicName ?: throw Util.missingProperty("topicName", "topicName", reader),
        callback = callback ?: throw Util.missingProperty("callback", "callback", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: SubscribeToTopicInput?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topicName")
    stringAdapter.toJson(writer, `value`.topicName)
    writer.name("callback")
    stringAdapter.toJson(writer, `value`.callback)
    writer.endObject()
  }

  /**
   * The capacity of 43 is the exact length: 21 for the prefix, 21 for the name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SubscribeToTopicInput").append(')') }
}

/*
 * Maps UnsubscribeFromTopicInput to and from a JSON object holding the string keys topicName and
 * callback, with one Moshi string adapter shared by both fields. Reading collects the keys in any
 * order into nullable locals, skips unknown names and constructs the object only once the JSON
 * object is closed, while writing emits topicName and then callback.
 */
package com.welsaza.firebase_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UnsubscribeFromTopicInputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UnsubscribeFromTopicInput>() {
  /**
   * Positions 0 and 1 here are the branch numbers matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("topicName", "callback")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "topicName")

  public override fun fromJson(reader: JsonReader): UnsubscribeFromTopicInput {
    var topicName: String? = null
    var callback: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for either key throws, and if a key repeats, the later value wins.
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
    return UnsubscribeFromTopicInput(
        topicName = topicName ?: throw Util.missingProperty("topicName", "topicName", reader),
        callback = callback ?: throw Util.missingProperty("callback", "callback", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: UnsubscribeFromTopicInput?) {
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
   * The capacity of 47 is the exact length: 21 for the prefix, 25 for the name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UnsubscribeFromTopicInput").append(')') }
}

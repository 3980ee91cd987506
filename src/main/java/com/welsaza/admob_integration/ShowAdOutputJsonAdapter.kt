/*
 * Converts ShowAdOutput to and from a JSON object with one required string key, reward. Reading
 * walks the object's names, keeps the last reward seen, skips any other key, and rejects a reward
 * that is null or absent. Writing emits exactly that one key.
 */
package com.welsaza.admob_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShowAdOutputJsonAdapter(moshi: Moshi) : JsonAdapter<ShowAdOutput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reward")

  private val rewardAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reward")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ShowAdOutput").append(')')
  }

  override fun fromJson(reader: JsonReader): ShowAdOutput {
    reader.beginObject()
    var reward: String? = null
    while (reader.hasNext()) {
      // selectName returns 0 for reward and -1 for any other name, so {"reward":"coins","x":1}
      // yields reward "coins" with x discarded.
      when (reader.selectName(options)) {
        0 -> reward = rewardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reward",
              "reward", reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves reward null at this point, so {} throws a missing-property error
    // instead of building an object.
    return ShowAdOutput(
        reward = reward ?: throw Util.missingProperty("reward", "reward", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ShowAdOutput?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reward")
    rewardAdapter.toJson(writer, value.reward)
    writer.endObject()
  }
}

/*
 * Turns GetAppsFlyerIdOutput into a JSON object holding appsFlyerId, and reads it back, with
 * Moshi. Reading loops over the names, stores appsFlyerId, and drops unknown names with skipName
 * and skipValue. It fails if appsFlyerId was absent or null. Writing emits just that one name.
 */
package com.welsaza.apps_flyer_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetAppsFlyerIdOutputJsonAdapter(moshi: Moshi) : JsonAdapter<GetAppsFlyerIdOutput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("appsFlyerId")

  private val appsFlyerIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appsFlyerId")

  override fun fromJson(reader: JsonReader): GetAppsFlyerIdOutput {
    var appsFlyerId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value is refused at once, so the non-null constructor parameter is never reached
        // with null.
        0 -> appsFlyerId = appsFlyerIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appsFlyerId",
            "appsFlyerId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetAppsFlyerIdOutput(
        appsFlyerId = appsFlyerId ?: throw Util.missingProperty("appsFlyerId", "appsFlyerId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetAppsFlyerIdOutput?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appsFlyerId")
    appsFlyerIdAdapter.toJson(writer, value.appsFlyerId)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GetAppsFlyerIdOutput").append(')')
  }
}

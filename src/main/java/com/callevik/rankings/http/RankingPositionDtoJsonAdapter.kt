/*
 * Turns a JSON object with communityId and positions into a RankingPositionDto and back. fromJson
 * walks the object's keys once and hands each value to that field's adapter. The positions adapter
 * reads each list element through the UserRankingDto adapter. The DTO is built only after the
 * object closes, and toJson writes both keys in a fixed order.
 */
package com.callevik.rankings.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RankingPositionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RankingPositionDto>() {
  /**
   * selectName returns an index into this list, so the order must match the 0 and 1 branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("communityId", "positions")

  private val communityIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "communityId")

  /**
   * The list type is built as a parameterized type so that each element is read by the
   * UserRankingDto adapter.
   */
  private val positionsAdapter: JsonAdapter<List<UserRankingDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserRankingDto::class.java),
      emptySet(), "positions")

  override fun fromJson(reader: JsonReader): RankingPositionDto {
    var communityId: Long? = null
    var positions: List<UserRankingDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once rather than being stored, since both fields are
        // non-null.
        0 -> communityId = communityIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("communityId", "communityId", reader)
        1 -> positions = positionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positions",
            "positions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing keys are caught only after the whole object is read, and a repeated key keeps its
    // last value.
    reader.endObject()
    return RankingPositionDto(
        communityId = communityId ?: throw Util.missingProperty("communityId", "communityId",
            reader),
        positions = positions ?: throw Util.missingProperty("positions", "positions", reader)
    )
  }

  /**
   * Null input is refused here; wrapping this adapter with nullSafe() writes JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value_: RankingPositionDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("communityId")
    communityIdAdapter.toJson(writer, value_.communityId)
    writer.name("positions")
    positionsAdapter.toJson(writer, value_.positions)
    writer.endObject()
  }

  /**
   * 21 + 18 + 1 characters gives exactly 40, the capacity passed in.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RankingPositionDto").append(')') }
}

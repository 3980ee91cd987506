/*
 * Converts a JSON object of seven fields into UserRankingDto and back. Three adapters are shared
 * by type: one for the four Int values, one for the two Long values and one for the nested
 * UserDto, which in turn reads the avatar. fromJson accepts keys in any order, ignores unknown
 * ones and builds the DTO only after the object ends. Any field that is null or absent makes
 * reading fail. toJson always emits all seven keys in the options order.
 */
package com.callevik.rankings.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserRankingDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserRankingDto>() {
  /**
   * selectName returns the index in this list, 0 to 6, and the when branches in fromJson must
   * follow it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("players", "points", "rank",
      "teamValue", "user", "linedUpPlayers", "scoredLinedUpPlayers")

  /**
   * The same Int adapter serves players, rank, linedUpPlayers and scoredLinedUpPlayers. A value
   * that is not a whole number within Int range makes reading fail.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "players")

  /**
   * Shared by points and teamValue.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "points")

  private val userAdapter: JsonAdapter<UserDto> = moshi.adapter(UserDto::class.java, emptySet(),
      "user")

  /**
   * Each field starts as null, so after the loop null means the key never appeared. If a key
   * appears twice, the later value wins.
   */
  override fun fromJson(reader: JsonReader): UserRankingDto {
    var players: Int? = null
    var points: Long? = null
    var rank: Int? = null
    var teamValue: Long? = null
    var user: UserDto? = null
    var linedUpPlayers: Int? = null
    var scoredLinedUpPlayers: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> players = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("players", "players",
            reader)
        1 -> points = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points",
            reader)
        // rank reuses intAdapter, so it follows the same Int limits as players.
        2 -> rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
        3 -> teamValue = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamValue",
            "teamValue", reader)
        4 -> user = userAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("user", "user", reader)
        5 -> linedUpPlayers = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("linedUpPlayers", "linedUpPlayers", reader)
        6 -> scoredLinedUpPlayers = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("scoredLinedUpPlayers", "scoredLinedUpPlayers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value too keeps the reader on the next name, and a nested object or array
          // is skipped whole.
          reader.skipValue()
        }
      }
    }
    // endObject runs before the DTO is built, so the closing brace is consumed even when a check
    // below throws.
    reader.endObject()
    // Checks run in argument order, so when several keys are missing the error names players
    // before the others.
    return UserRankingDto(
        players = players ?: throw Util.missingProperty("players", "players", reader),
        points = points ?: throw Util.missingProperty("points", "points", reader),
        rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
        teamValue = teamValue ?: throw Util.missingProperty("teamValue", "teamValue", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader),
        linedUpPlayers = linedUpPlayers ?: throw Util.missingProperty("linedUpPlayers",
            "linedUpPlayers", reader),
        scoredLinedUpPlayers = scoredLinedUpPlayers ?: throw
            Util.missingProperty("scoredLinedUpPlayers", "scoredLinedUpPlayers", reader)
    )
  }

  /**
   * Null is refused; callers that need JSON null should use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: UserRankingDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("players")
    intAdapter.toJson(writer, value_.players)
    writer.name("points")
    longAdapter.toJson(writer, value_.points)
    writer.name("rank")
    intAdapter.toJson(writer, value_.rank)
    writer.name("teamValue")
    longAdapter.toJson(writer, value_.teamValue)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("linedUpPlayers")
    intAdapter.toJson(writer, value_.linedUpPlayers)
    writer.name("scoredLinedUpPlayers")
    intAdapter.toJson(writer, value_.scoredLinedUpPlayers)
    writer.endObject()
  }

  /**
   * 21 + 14 + 1 = 36 characters, matching the capacity.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UserRankingDto").append(')') }
}

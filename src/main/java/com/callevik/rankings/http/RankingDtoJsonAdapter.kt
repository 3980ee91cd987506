/*
 * Reads and writes RankingDto as a JSON object through Moshi. Each nested value goes to an adapter
 * for UserRankingDto or RankingPositionDto, both obtained from the same Moshi instance. fromJson
 * fills nullable locals as keys arrive and skips unknown keys. After endObject it requires
 * ranking, while me stays null when it is absent or null. toJson writes both keys in a fixed order
 * and throws on a null RankingDto.
 */
package com.callevik.rankings.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RankingDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RankingDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("me", "ranking")

    private val userRankingAdapter: JsonAdapter<UserRankingDto?> = moshi.adapter(UserRankingDto::class.java, emptySet(),
        "me")

    private val rankingPositionAdapter: JsonAdapter<RankingPositionDto> =
        moshi.adapter(RankingPositionDto::class.java, emptySet(), "ranking")

    override fun fromJson(reader: JsonReader): RankingDto {
        var me: UserRankingDto? = null
        var ranking: RankingPositionDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a JSON null for me and a missing me both give a
                // RankingDto with me equal to null.
                0 -> me = userRankingAdapter.fromJson(reader)
                1 -> ranking = rankingPositionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ranking", "ranking",
                    reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RankingDto(
            me = me,
            ranking = ranking ?: throw Util.missingProperty("ranking", "ranking", reader)
        )
    }

    override fun toJson(writer: JsonWriter, ranking: RankingDto?) {
        writeRanking(writer, ranking)
    }

    fun writeRanking(writer: JsonWriter, value_: RankingDto?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("me")
        // me is passed to its adapter even when it is null, so that adapter decides what is
        // written for it.
        userRankingAdapter.toJson(writer, value_.me)
        writer.name("ranking")
        rankingPositionAdapter.toJson(writer, value_.ranking)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("RankingDto")
        append(')')
    }
}

/*
 * Reads and writes GameWeekDto as a JSON object through Moshi, with all seven fields required.
 * fromJson collects values into nullable locals in whatever order the keys arrive and skips
 * unknown keys. A key that is present with a null value throws unexpectedNull at once. A key that
 * is absent throws missingProperty only after endObject, when the DTO is built. Three delegate
 * adapters are shared across fields: one for Long, one for every String field and one for every
 * Int field. toJson writes the keys in declaration order and throws on a null DTO.
 */
package com.callevik.rankings.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GameWeekDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameWeekDto>() {
    /**
     * Positions in this list are the branch numbers in fromJson, so inserting a name means
     * renumbering every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "internalStatus", "competitionId", "number",
"season", "seasonId", "type")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * One String adapter serves internalStatus, season and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "internalStatus")

    /**
     * One Int adapter serves competitionId, number and seasonId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "competitionId")

    override fun fromJson(reader: JsonReader): GameWeekDto {
        var id: Long? = null
        var internalStatus: String? = null
        var competitionId: Int? = null
        var number: Int? = null
        var season: String? = null
        var seasonId: Int? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> internalStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("internalStatus",
                    "internalStatus", reader)

                2 -> competitionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("competitionId",
                    "competitionId", reader)

                3 -> number = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
                4 -> season = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("season", "season", reader)
                5 -> seasonId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seasonId", "seasonId",
                    reader)

                6 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: JSON holding every key except season reaches this point and throws
        // missingProperty for season. When several keys are absent, the first one in argument
        // order is reported.
        return GameWeekDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            internalStatus = internalStatus ?: throw Util.missingProperty("internalStatus", "internalStatus",
                reader),

            competitionId = competitionId ?: throw Util.missingProperty("competitionId", "competitionId",
                reader),

            number = number ?: throw Util.missingProperty("number", "number", reader),
            season = season ?: throw Util.missingProperty("season", "season", reader),
            seasonId = seasonId ?: throw Util.missingProperty("seasonId", "seasonId", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * Delegates to writeGameWeek, which can also be called directly.
     */
    override fun toJson(writer: JsonWriter, gameWeek: GameWeekDto?) {
        writeGameWeek(writer, gameWeek)
    }

    fun writeGameWeek(writer: JsonWriter, value_: GameWeekDto?): Unit {
        // Null is rejected rather than written as JSON null; wrap the adapter with nullSafe() when
        // the value may be null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("internalStatus")
        stringAdapter.toJson(writer, value_.internalStatus)
        writer.name("competitionId")
        intAdapter.toJson(writer, value_.competitionId)
        writer.name("number")
        intAdapter.toJson(writer, value_.number)
        writer.name("season")
        stringAdapter.toJson(writer, value_.season)
        writer.name("seasonId")
        intAdapter.toJson(writer, value_.seasonId)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("GameWeekDto")
        append(')')
    }
}

/*
 * Converts AvatarDto to and from a JSON object with Moshi. fromJson takes keys in any order and
 * stores each into a nullable local, using the index that selectName returns from the options
 * table to pick the branch. Once the object is closed it builds the DTO, throwing when color or
 * letters was never seen. Unknown keys are skipped with their values. toJson writes all three keys
 * in a fixed order and rejects a null AvatarDto, so callers that may pass null need the nullSafe
 * wrapper.
 */
package com.callevik.rankings.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AvatarDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvatarDto>() {
    /**
     * The order of names here sets the branch numbers in fromJson: 0 is color, 1 is imageUrl and 2
     * is letters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color", "imageUrl", "letters")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "color")

    private val imageUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): AvatarDto {
        var color: String? = null
        var imageUrl: String? = null
        var letters: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                // A null result is stored as is, since imageUrl is the only optional field.
                1 -> imageUrl = imageUrlAdapter.fromJson(reader)
                // Letters uses the same String adapter as color, since both are plain non-null
                // strings.
                2 -> letters = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("letters", "letters", reader)
                -1 -> {
                    // skipName drops the unmatched key and skipValue drops its whole value, nested
                    // content included, so the next hasNext starts at a key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never arrived is reported only here, after the whole object has been
        // read.
        return AvatarDto(
            color = color ?: throw Util.missingProperty("color", "color", reader),
            imageUrl = imageUrl,
            letters = letters ?: throw Util.missingProperty("letters", "letters", reader)
        )
    }

    override fun toJson(writer: JsonWriter, avatar: AvatarDto?) {
        writeAvatar(writer, avatar)
    }

    fun writeAvatar(writer: JsonWriter, value_: AvatarDto?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("imageUrl")
        imageUrlAdapter.toJson(writer, value_.imageUrl)
        writer.name("letters")
        stringAdapter.toJson(writer, value_.letters)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("AvatarDto")
        append(')')
    }
}

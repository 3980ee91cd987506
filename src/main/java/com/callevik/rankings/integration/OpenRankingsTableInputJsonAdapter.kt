/*
 * Converts OpenRankingsTableInput to and from a JSON object field by field. Reading matches each
 * key against the options list and stores its value in a nullable local. Once the object closes,
 * it checks that the five required fields were seen and then builds the instance. Writing emits
 * all six names in a fixed order. The adapters are looked up once from the Moshi instance passed
 * to the constructor and reused on every call.
 */
package com.callevik.rankings.integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] que usa el parser de Moshi generado en tiempo de compilación para serializar y deserializar
 * la clase [OpenRankingsTableInput].
 */
class OpenRankingsTableInputJsonAdapter(moshi: Moshi) :
    JsonAdapter<OpenRankingsTableInput>() {

    /**
     * The order of these keys fixes the indexes that selectName returns, so the when branches in
     * fromJson must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "seasonId",
        "communityId",
        "memberId",
        "inviteUrl",
        "callback",
        "onUserSelectedCallback",
    )

    /**
     * One adapter is shared by seasonId, communityId and memberId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType ?: Long::class.java, emptySet(), "seasonId"
    )

    /**
     * Shared by inviteUrl and callback, the two required strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "inviteUrl"
    )

    /**
     * It has the same String type but is declared nullable, so a JSON null here is accepted
     * without a check.
     */
    private val onUserSelectedCallbackAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "onUserSelectedCallback"
    )

    override fun fromJson(reader: JsonReader): OpenRankingsTableInput {
        // Each local stays null until its key is read, so null after the loop means the key was
        // absent.
        var seasonId: Long? = null
        var communityId: Long? = null
        var memberId: Long? = null
        var inviteUrl: String? = null
        var callback: String? = null
        var onUserSelectedCallback: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again, and the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    seasonId = longAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails at once, before the rest of
                    // the object is read.
                    if (seasonId == null) {
                        throw Util.unexpectedNull("seasonId", "seasonId", reader)
                    }
                }

                1 -> {
                    communityId = longAdapter.fromJson(reader)
                    if (communityId == null) {
                        throw Util.unexpectedNull("communityId", "communityId", reader)
                    }
                }

                2 -> {
                    memberId = longAdapter.fromJson(reader)
                    if (memberId == null) {
                        throw Util.unexpectedNull("memberId", "memberId", reader)
                    }
                }

                3 -> {
                    inviteUrl = stringAdapter.fromJson(reader)
                    if (inviteUrl == null) {
                        throw Util.unexpectedNull("inviteUrl", "inviteUrl", reader)
                    }
                }

                4 -> {
                    callback = stringAdapter.fromJson(reader)
                    if (callback == null) {
                        throw Util.unexpectedNull("callback", "callback", reader)
                    }
                }

                // An absent key and an explicit null both leave this field null.
                5 -> {
                    onUserSelectedCallback = onUserSelectedCallbackAdapter.fromJson(reader)
                }

                -1 -> {
                    // Serialized name unrecognized.
                    reader.skipName()
                    // selectName does not consume an unknown name, so the name and its whole
                    // value, even a nested object, are skipped here.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required fields that were never seen throw here in declaration order, so an object
        // holding only seasonId fails on communityId.
        if (seasonId == null) {
            throw Util.missingProperty("seasonId", "seasonId", reader)
        }
        if (communityId == null) {
            throw Util.missingProperty("communityId", "communityId", reader)
        }
        if (memberId == null) {
            throw Util.missingProperty("memberId", "memberId", reader)
        }
        if (inviteUrl == null) {
            throw Util.missingProperty("inviteUrl", "inviteUrl", reader)
        }
        if (callback == null) {
            throw Util.missingProperty("callback", "callback", reader)
        }

        return OpenRankingsTableInput(
            seasonId = seasonId,
            communityId = communityId,
            memberId = memberId,
            inviteUrl = inviteUrl,
            callback = callback,
            onUserSelectedCallback = onUserSelectedCallback,
        )
    }

    /**
     * A null value is refused rather than written as JSON null, and wrapping the adapter with
     * nullSafe() is the way to allow it.
     */
    override fun toJson(writer: JsonWriter, value: OpenRankingsTableInput?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writeInput(writer, value)
        writer.endObject()
    }

    /**
     * Writes all six names in declared order, inside the object that toJson opened.
     */
    private fun writeInput(writer: JsonWriter, value: OpenRankingsTableInput) {
        writer.name("seasonId")
        longAdapter.toJson(writer, value.seasonId)

        writer.name("communityId")
        longAdapter.toJson(writer, value.communityId)

        writer.name("memberId")
        longAdapter.toJson(writer, value.memberId)

        writer.name("inviteUrl")
        stringAdapter.toJson(writer, value.inviteUrl)

        writer.name("callback")
        stringAdapter.toJson(writer, value.callback)

        // A null callback is still passed to the adapter, and the writer's serializeNulls setting
        // decides whether the pair appears.
        writer.name("onUserSelectedCallback")
        onUserSelectedCallbackAdapter.toJson(writer, value.onUserSelectedCallback)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${OpenRankingsTableInput::class.java.simpleName})"
    }
}

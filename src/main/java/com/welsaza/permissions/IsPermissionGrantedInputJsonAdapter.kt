/*
 * Converts IsPermissionGrantedInput to and from a JSON object whose permission and callback keys
 * are both required strings. fromJson walks the object's names, stores matches in local nullables
 * and skips the rest. It builds the instance only if both keys were seen. toJson writes both keys
 * in a fixed order.
 */
package com.welsaza.permissions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IsPermissionGrantedInputJsonAdapter(moshi: Moshi) :
    JsonAdapter<IsPermissionGrantedInput>() {
    /**
     * Indices 0 and 1 pick the branches in fromJson, so reordering these names would swap the
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("permission", "callback")

    /**
     * One String adapter serves both permission and callback.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "permission")

    override fun toString(): String {
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("IsPermissionGrantedInput").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): IsPermissionGrantedInput {
        var permission: String? = null
        var callback: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails immediately, apart from the absent-key case checked
                // after the loop.
                0 -> permission = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("permission", "permission", reader)
                1 -> callback = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("callback", "callback", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so when both keys are absent the error names permission.
        return IsPermissionGrantedInput(
            permission = permission ?: throw Util.missingProperty("permission", "permission",
                    reader),
            callback = callback ?: throw Util.missingProperty("callback", "callback", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IsPermissionGrantedInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("permission")
        stringAdapter.toJson(writer, value_.permission)
        writer.name("callback")
        stringAdapter.toJson(writer, value_.callback)
        writer.endObject()
    }
}

/*
 * Converts IsPermissionGrantedOutput to and from a JSON object with a required string permission
 * and a required boolean isGranted. Reading collects each matched key into a nullable local and
 * skips unknown names. The result is built only after both keys are present. Writing emits
 * permission, then isGranted.
 */
package com.welsaza.permissions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IsPermissionGrantedOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<IsPermissionGrantedOutput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("permission", "isGranted")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "permission")
    /**
     * Looked up by the primitive boolean type, which matches the non-null isGranted property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isGranted")

    override fun toString(): String {
        // 47 = 21 prefix characters + 25 for IsPermissionGrantedOutput + 1 closing parenthesis.
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("IsPermissionGrantedOutput").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): IsPermissionGrantedOutput {
        var permission: String? = null
        var isGranted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> permission = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("permission", "permission", reader)
                // A true or false value is stored, while a JSON null throws here instead of
                // reaching the missing-property check.
                1 -> isGranted = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isGranted", "isGranted", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If isGranted is never seen, as in {"permission":"CAMERA"}, construction fails with a
        // missing-property error for isGranted.
        return IsPermissionGrantedOutput(
        permission = permission ?: throw Util.missingProperty("permission", "permission",
                reader),
        isGranted = isGranted ?: throw Util.missingProperty("isGranted", "isGranted", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IsPermissionGrantedOutput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("permission")
        stringAdapter.toJson(writer, value_.permission)
        writer.name("isGranted")
        booleanAdapter.toJson(writer, value_.isGranted)
        writer.endObject()
    }
}

/*
 * Reads and writes SetCustomerIdInput as a JSON object with "customerId" and "callback" fields.
 * fromJson accepts the fields in any order, keeps the last value when a name repeats, and skips
 * unknown names. Only customerId is enforced, so a missing or null customerId throws, while
 * callback may be absent or null.
 */
package com.welsaza.apps_flyer_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetCustomerIdInputJsonAdapter(
	moshi: Moshi
) : JsonAdapter<SetCustomerIdInput>() {
	private val options: JsonReader.Options = JsonReader.Options.of("customerId", "callback")

	private val customerIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "customerId")

	private val callbackAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "callback")

	override fun fromJson(reader: JsonReader): SetCustomerIdInput {
		var customerId: String? = null
		var callback: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> customerId = customerIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("customerId", "customerId", reader)
				// There is no null check here because the String adapter passes JSON null through,
				// which leaves callback null, just as when the field is absent.
				1 -> callback = callbackAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// The missing-field check runs only after endObject, so {"callback":"x"} is read to its
		// end before failing on customerId.
		return SetCustomerIdInput(
				customerId = customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
				callback = callback
		)
	}

	override fun toJson(writer: JsonWriter, value: SetCustomerIdInput?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("customerId")
		customerIdAdapter.toJson(writer, value.customerId)
		writer.name("callback")
		// A null callback is still written under its name, as JSON null, unless the writer skips
		// nulls, in which case the name is dropped as well.
		callbackAdapter.toJson(writer, value.callback)
		writer.endObject()
	}

	override fun toString(): String = buildString(40) {
			append("GeneratedJsonAdapter(").append("SetCustomerIdInput").append(')')
		  }
}

package com.welsaza.amplitude_integration

import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.welsaza.BaseApplication
import jsbridge.DynamicCallback
import jsbridge.answer
import org.json.JSONObject

/**
 * Amplitude, started with the API key from the settings when the bridge is built. The SDK queues
 * what it is given and sends it later, so a callback is answered once the call is queued.
 */
class AmplitudeImplementation(app: BaseApplication, private val dynamicCallback: DynamicCallback) {
    /**
     * Built together with the bridge. getValue throws if amplitudeApiKey is missing, and then the
     * bridge is never created.
     */
    private val amplitude = Amplitude.getInstance().initialize(app, app.sdkConfig.settings.getValue("amplitudeApiKey"))

    /**
     * Adds increment to the user property: a number, a string (that the server reads as a number)
     * or an object.
     */
    fun addUserProperty(input: AddUserPropertyInput) = dynamicCallback.answer(input.callback) {
        val identify = Identify()
        // A whole number is added as a long, any other number as a double: 3.0 adds 3, and 2.5
        // adds 2.5.
        when (val value = input.increment) {
            is Number -> if (value.toDouble() % 1 == 0.0) identify.add(input.propertyName, value.toLong())
                         else identify.add(input.propertyName, value.toDouble())
            is String -> identify.add(input.propertyName, value)
            is Map<*, *> -> identify.add(input.propertyName, JSONObject(value))
            else -> throw IllegalArgumentException("Cannot add $value to ${input.propertyName}")
        }
        // Reached only for a supported type, because the else branch throws first.
        amplitude.identify(identify)
    }

    fun logEvent(input: LogEventInput) = dynamicCallback.answer(input.callback) {
        // Null params log the event without building a JSONObject.
        amplitude.logEvent(input.eventName, input.params?.let { JSONObject(it) })
    }

    fun setCustomerId(input: SetCustomerIdInput) = dynamicCallback.answer(input.callback) {
        amplitude.setUserId(input.customerId)
    }

    fun setUserProperties(input: SetUserPropertiesInput) = dynamicCallback.answer(input.callback) {
        amplitude.setUserProperties(JSONObject(input.params))
    }
}

package gf

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.welsaza.firebase_integration.LogEventInput
import com.welsaza.firebase_integration.SetUserIdInput
import com.welsaza.firebase_integration.SetUserPropertiesInput
import com.welsaza.firebase_integration.SubscribeToTopicInput
import com.welsaza.firebase_integration.UnsubscribeFromTopicInput
import jsbridge.DynamicCallback
import jsbridge.answer
import jsbridge.answerWhenDone

/**
 * Firebase Cloud Messaging topics and Firebase Analytics, on the Firebase app that StartupTask
 * started. Topic changes are answered when Firebase completes them.
 */
class FirebaseImplementation(private val context: Context, private val dynamicCallback: DynamicCallback) {

    /**
     * The SDK returns a Task, and the callback waits for it to complete.
     */
    fun subscribeToTopic(input: SubscribeToTopicInput) =
        dynamicCallback.answerWhenDone(input.callback) { FirebaseMessaging.getInstance().subscribeToTopic(input.topicName) }

    fun unsubscribeFromTopic(input: UnsubscribeFromTopicInput) =
        dynamicCallback.answerWhenDone(input.callback) { FirebaseMessaging.getInstance().unsubscribeFromTopic(input.topicName) }

    fun setUserId(input: SetUserIdInput) = dynamicCallback.answer(input.callback) {
        FirebaseAnalytics.getInstance(context).setUserId(input.id)
    }

    /**
     * A null value clears the property.
     */
    fun setUserProperties(input: SetUserPropertiesInput) = dynamicCallback.answer(input.callback) {
        val analytics = FirebaseAnalytics.getInstance(context)
        // A whole number such as 3.0 is sent as "3". A null value clears that property.
        input.params.forEach { (name, value) -> analytics.setUserProperty(name, value?.let(::text)) }
    }

    /**
     * Whole numbers go as long parameters, other numbers as double, anything else as text; null
     * values are left out.
     */
    fun logEvent(input: LogEventInput) = dynamicCallback.answer(input.callback) {
        val bundle = Bundle()
        input.params.orEmpty().forEach { (name, value) ->
            when {
                value == null -> Unit
                // 3.0 goes as the long 3, and 2.5 goes as the double 2.5.
                value is Number && value.toDouble() % 1 == 0.0 -> bundle.putLong(name, value.toLong())
                value is Number -> bundle.putDouble(name, value.toDouble())
                else -> bundle.putString(name, text(value))
            }
        }
        // Null or empty params still log the event, with an empty bundle.
        FirebaseAnalytics.getInstance(context).logEvent(input.eventName, bundle)
    }

    /**
     * Keeps whole numbers free of a trailing ".0": 7.0 gives "7", and 7.5 gives "7.5".
     */
    private fun text(value: Any) =
        if (value is Number && value.toDouble() % 1 == 0.0) value.toLong().toString() else value.toString()
}

package com.welsaza.apps_flyer_integration

import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.welsaza.BaseApplication
import jsbridge.DynamicCallback
import jsbridge.answer
import jsbridge.sendOutput

/**
 * AppsFlyer, started with the dev key from the settings when the bridge is built; the app's
 * AnalyticsTracker receives the conversion data.
 */
class AppsFlyerActions(private val app: BaseApplication, private val dynamicCallback: DynamicCallback) {
    private val appsFlyer = AppsFlyerLib.getInstance()

    init {
        // getValue throws if appsFlyerDevKey is missing. The app's AnalyticsTracker becomes the
        // conversion listener, which is where getConversionData reads from.
        appsFlyer.init(app.sdkConfig.settings.getValue("appsFlyerDevKey"), app.analyticsTracker, app)
        appsFlyer.start(app)
    }

    fun getAppsFlyerId(input: GetAppsFlyerIdInput) = sendingErrors(input.callback) {
        // While the SDK has no id, checkNotNull throws and sendingErrors turns that into an error
        // answer.
        val id = checkNotNull(appsFlyer.getAppsFlyerUID(app)) { "No AppsFlyer id" }
        dynamicCallback.sendOutput(input.callback, GetAppsFlyerIdOutput(id))
    }

    /**
     * Answers with the conversion data the SDK delivered; until it has, or when it failed, with
     * an error.
     */
    fun getConversionData(input: GetConversionDataInput) = sendingErrors(input.callback) {
        val tracker = app.analyticsTracker
        // Data that has arrived wins over an earlier error. With no data, the message is the SDK's
        // failure reason, or "not yet" if it reported none.
        val data = checkNotNull(tracker.conversionData) { tracker.conversionError ?: "No conversion data yet" }
        dynamicCallback.sendOutput(input.callback, GetConversionDataOutput(data))
    }

    fun setCustomerId(input: SetCustomerIdInput) = dynamicCallback.answer(input.callback) {
        appsFlyer.setCustomerUserId(input.customerId)
    }

    /**
     * Answered when AppsFlyer confirms the event, or with its error.
     */
    fun trackEvent(input: TrackEventInput) = sendingErrors(input.callback) {
        // The outer sendingErrors catches only a throw from logEvent itself; the listener answers
        // later.
        appsFlyer.logEvent(app, input.eventName, input.params, object : AppsFlyerRequestListener {
            // A throw while sending the output becomes an error answer instead of escaping into
            // the SDK's listener.
            override fun onSuccess() =
                sendingErrors(input.callback) { dynamicCallback.sendOutput(input.callback, TrackEventOutput(input.eventName, input.params)) }

            override fun onError(code: Int, description: String) =
                dynamicCallback.sendError(input.callback, IllegalStateException("$code: $description"))
        })
    }

    /**
     * Any Throwable from call becomes an error answer on callback.
     */
    private fun sendingErrors(callback: String?, call: () -> Unit) {
        try {
            call()
        } catch (e: Throwable) {
            dynamicCallback.sendError(callback, e)
        }
    }
}

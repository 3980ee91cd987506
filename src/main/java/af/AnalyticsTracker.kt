package af

import com.appsflyer.AppsFlyerConversionListener

/**
 * AppsFlyer's conversion listener: keeps the conversion data the SDK delivered, or why it could
 * not deliver it.
 */
class AnalyticsTracker : AppsFlyerConversionListener {
    /**
     * Volatile so a value written by the listener's thread is seen by the bridge call that reads
     * it.
     */
    @Volatile var conversionData: Map<String, Any>? = null
        private set
    @Volatile var conversionError: String? = null
        private set

    override fun onConversionDataSuccess(data: Map<String, Any?>?) {
        // A null map gives an empty one, not null. Null entries are dropped so the stored map can
        // be typed with non-null values.
        conversionData = data.orEmpty().filterValues { it != null }.mapValues { it.value!! }
    }

    override fun onConversionDataFail(error: String?) {
        conversionError = error
    }

    override fun onAppOpenAttribution(data: Map<String, String>?) = Unit

    override fun onAttributionFailure(error: String?) = Unit
}

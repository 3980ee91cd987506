package df

/**
 * The app's settings. The web app (and its standings API) is served from this machine; the SDK
 * keys are placeholders, the real ones are not part of this repository.
 */
object DefaultAppConfigProvider : AppConfigProvider {
    /**
     * When UrlWrapper adds its parameters, they go after this trailing slash.
     */
    override val baseUrl = "http://localhost:8089/"
    /**
     * Every key read with getValue by the bridges and StartupTask must be here, or that reader
     * throws.
     */
    override val sdkSettings = mapOf(
        "firebaseApplicationId" to "1:000000000000:android:0000000000000000",
        "firebaseApiKey" to "AIzaSy00000000000000000000000000000000",
        "firebaseProjectId" to "mister-local",
        "ironSourceAppKey" to "0000000a",
        "amplitudeApiKey" to "00000000000000000000000000000000",
        "appsFlyerDevKey" to "AaAaAaAaAaAaAaAaAaAaAa",
        "googleServerClientId" to "000000000000-placeholder.apps.googleusercontent.com",
    )
    override val adjustEnabled = true
    override val adjustToken = "abc123def456"
    override val analyticsEnabled = true
    override val adMobEnabled = true
}

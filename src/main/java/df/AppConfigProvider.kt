package df

/**
 * The app's settings. Read while the application object is built, before it has resources, so
 * implementations hold plain values.
 */
interface AppConfigProvider {
    val baseUrl: String
    /**
     * Other classes read these keys by name with getValue, which throws when a key is missing.
     */
    val sdkSettings: Map<String, String>
    val adjustEnabled: Boolean
    val adjustToken: String
    val analyticsEnabled: Boolean
    val adMobEnabled: Boolean
}

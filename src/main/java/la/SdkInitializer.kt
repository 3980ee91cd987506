package la

/**
 * Marks the app's own SDK set-up as done; it runs once, whatever the number of calls.
 */
object SdkInitializer {
    /**
     * Only initialize sets it, and nothing resets it to false.
     */
    var initialized = false
        private set

    fun initialize() {
        initialized = true
    }
}

package of

/**
 * Remembers the app's package name before any integration starts.
 */
object PackageInitializer {
    /**
     * Reading it before initialize throws UninitializedPropertyAccessException. A later initialize
     * overwrites it.
     */
    lateinit var packageName: String
        private set

    fun initialize(packageName: String) {
        this.packageName = packageName
    }
}

/*
 * Adds platform=android to each URL that UrlWrapper wraps with it.
 */
package df

object DefaultWrappedUrlProvider : WrappedUrlProvider {
    override val parameters = mapOf("platform" to "android")
}

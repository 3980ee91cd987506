package df

import android.net.Uri

/**
 * Adds the provider's parameters to a URL, keeping the ones it already has.
 */
class UrlWrapper(private val provider: WrappedUrlProvider) {
    fun wrap(url: String): String {
        val builder = Uri.parse(url).buildUpon()
        // appendQueryParameter adds and never replaces, so a URL that already has platform ends up
        // with a second one.
        provider.parameters.forEach { (name, value) -> builder.appendQueryParameter(name, value) }
        return builder.build().toString()
    }
}

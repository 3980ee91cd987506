/*
 * Copies the token and refresh-token cookies from the WebView cookie store onto each outgoing
 * request. It does this only when that store's authenticated cookie reads as true. Otherwise the
 * request goes out unchanged.
 */
package app.rankings.network

import android.webkit.CookieManager
import java.net.HttpCookie
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class CookieInterceptor(
    private val cookieManager: CookieManager = CookieManager.getInstance()
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Cookies are looked up for the full request URL, so which ones match depends on that
        // URL's domain and path.
        val rawCookies = cookieManager.getCookie(request.url.toString())
        val cookies = CookieParser.parse(rawCookies)
        val authenticated = cookies.find { it.name == "authenticated" }
        val neededCookies = cookies.filter { it.name == "token" || it.name == "refresh-token" }
        // toBoolean on a nullable String is true only for "true" in any case, so a missing cookie
        // or a value like "1" sends the request without cookies.
        return if (neededCookies.isNotEmpty() && authenticated?.value.toBoolean()) {
            attachCookies(chain, request, neededCookies)
        } else {
            chain.proceed(request)
        }
    }

    private fun attachCookies(chain: Interceptor.Chain, request: Request, cookies: List<HttpCookie>): Response {
        val builder = request.newBuilder()
        cookies.forEach {
            // Each cookie gets its own Cookie header; for example, token=a and refresh-token=b
            // produce two header lines.
            builder.addHeader("Cookie", "${it.name}=${it.value}")
        }
        return chain.proceed(builder.build())
    }
}

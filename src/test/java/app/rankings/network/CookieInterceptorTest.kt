/*
 * Checks that CookieInterceptor copies the WebView's token cookies onto outgoing OkHttp requests
 * only when an authenticated cookie is true. It also checks that CookieParser splits a Cookie
 * header into name-value pairs.
 */
package app.rankings.network

import android.webkit.CookieManager
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CookieInterceptorTest {
    private val url = "http://localhost:8089/api2/standings/global"

    /** The Cookie headers the request leaves with, after the WebView stored [cookies]. */
    private fun sentCookies(vararg cookies: String): List<String> {
        val manager = CookieManager.getInstance()
        // Clears the cookies of the previous call, so each case starts empty.
        manager.removeAllCookies(null)
        cookies.forEach { manager.setCookie(url, it) }
        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(CookieInterceptor(manager))
            .addInterceptor { chain ->
                sent = chain.request()
                // Runs after CookieInterceptor, so the recorded request carries its headers; the
                // canned 200 response ends the chain with no network call.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody()).build()
            }
            .build()
        client.newCall(Request.Builder().url(url).build()).execute().close()
        return sent!!.headers("Cookie")
    }

    @Test
    fun `token cookies are forwarded, each in its own header, only when authenticated is true`() {
        // TRUE counts regardless of case, theme is dropped, and each token cookie gets its own
        // Cookie header.
        assertEquals(listOf("token=abc", "refresh-token=def"),
            sentCookies("token=abc", "refresh-token=def", "theme=dark", "authenticated=TRUE"))
        assertEquals(emptyList<String>(), sentCookies("token=abc", "refresh-token=def", "authenticated=false"))
        assertEquals(emptyList<String>(), sentCookies("token=abc"))
        assertEquals(emptyList<String>(), sentCookies("authenticated=true", "theme=dark"))
    }

    @Test
    fun `the parser reads a cookie header and gives nothing for null`() {
        assertEquals(emptyList<Any>(), CookieParser.parse(null))
        // A part without '=' is skipped, and a value is split only at its first '='.
        assertEquals(listOf("a" to "1", "token" to "x=y"), CookieParser.parse("a=1; broken; token=x=y").map { it.name to it.value })
    }
}

package app.rankings.network

import java.net.HttpCookie

internal object CookieParser {
    /**
     * Parses a Cookie header ("a=1; b=2", as CookieManager.getCookie gives it). Null gives an
     * empty list; pairs without a name, or with a name HttpCookie refuses, are skipped.
     */
    fun parse(raw: String?): List<HttpCookie> = raw.orEmpty().split(';').mapNotNull { pair ->
        val name = pair.substringBefore('=').trim()
        // A pair without '=' is dropped, but "a=" keeps cookie a with an empty value.
        if (name.isEmpty() || !pair.contains('=')) return@mapNotNull null
        // HttpCookie throws on a name it refuses; that pair becomes null and is skipped.
        runCatching { HttpCookie(name, pair.substringAfter('=').trim()) }.getOrNull()
    }
}

/*
 * Builds one lazily created Retrofit client for RankingApi and runs calls on it. Nothing is built
 * until the first executeCall reaches rankingApi. That triggers retrofit, which in turn triggers
 * okHttpClient, so the cache and interceptors exist only after the first call. Each call's value
 * or failure is wrapped in a Result.
 */
package app.rankings.network

import android.content.Context
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

class ApiClient(private val apiBaseUrl: String, private val appContext: Context) {

    /**
     * Requires apiBaseUrl to be a URL that Retrofit's baseUrl accepts, or the first access throws
     * here.
     */
    private val rankingApi: RankingApi by lazy { retrofit.create(RankingApi::class.java) }

    private val okHttpClient: OkHttpClient by lazy {
        // 50 * 1024 * 1024 = 52,428,800 bytes, widened to Long because Cache takes a Long size.
        val cacheSize = 50 * 1024 * 1024 //50MB
        val cacheDirectory = File(appContext.cacheDir, "http")
        val cache = Cache(cacheDirectory, cacheSize.toLong())
        val interceptor = HttpLoggingInterceptor()
        // BASIC logs only request and response lines, not headers or bodies.
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        // Interceptors run in the order added, so CookieInterceptor has already attached its
        // headers when the logger runs.
        OkHttpClient().newBuilder()
            .addInterceptor(CookieInterceptor())
            .addInterceptor(interceptor)
            .cache(cache)
            .build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(apiBaseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Any exception from the call, including HTTP and parse failures, is returned as Result.Error
     * instead of thrown; a cancellation is thrown on, so that it cancels the caller.
     */
    suspend fun executeCall(block: suspend RankingApi.() -> Any?): Result {
        return try {
            // The block runs with RankingApi as receiver, and whatever it returns, null included,
            // becomes Success.
            Result.Success(rankingApi.block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}

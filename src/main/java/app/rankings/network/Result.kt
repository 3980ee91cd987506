/*
 * Outcome of executeCall: an untyped value or the caught failure.
 */
package app.rankings.network

sealed class Result {
    data class Success(val value: Any?): Result()
    data class Error(val error: Throwable): Result()
}

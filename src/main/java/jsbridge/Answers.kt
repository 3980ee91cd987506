package jsbridge

import com.google.android.gms.tasks.Task

/**
 * Answers the callback with output, as JSON.
 */
inline fun <reified T> DynamicCallback.sendOutput(callback: String?, output: T) {
    // The reified T picks the adapter for the type declared at the call site. A subtype passed as
    // output is written with that declared type's adapter.
    val json = serialization().json().get().adapter(T::class.java).toJson(output)
    JsCallback(callback, null, json).send(executor())
}

/**
 * Runs call and answers the callback: success when it returns, its error when it throws.
 */
fun DynamicCallback.answer(callback: String?, call: () -> Unit) {
    try {
        call()
        sendSuccess(callback)
    } catch (e: Throwable) {
        // A Throwable with no message still answers, with a non-null error.
        sendError(callback, e)
    }
}

/**
 * Answers the callback when the task that call starts completes: success, or the task's error.
 */
fun DynamicCallback.answerWhenDone(callback: String?, call: () -> Task<*>) {
    try {
        // The answer is sent only from the completion listener. A throw before the task exists
        // goes to the catch below instead.
        call().addOnCompleteListener { task ->
            if (task.isSuccessful) sendSuccess(callback)
            else sendError(callback, task.exception ?: IllegalStateException("Cancelled"))
        }
    } catch (e: Throwable) {
        sendError(callback, e)
    }
}

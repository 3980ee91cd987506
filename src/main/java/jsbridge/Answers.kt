package jsbridge

import com.google.android.gms.tasks.Task

/**
 * Runs call and answers the callback: success when it returns, its error when it throws.
 */
fun DynamicCallback.answer(callback: String?, call: () -> Unit) {
    try {
        call()
        sendSuccess(callback)
    } catch (e: Throwable) {
        sendError(callback, e)
    }
}

/**
 * Answers the callback when the task that call starts completes: success, or the task's error.
 */
fun DynamicCallback.answerWhenDone(callback: String?, call: () -> Task<*>) {
    try {
        call().addOnCompleteListener { task ->
            if (task.isSuccessful) sendSuccess(callback)
            else sendError(callback, task.exception ?: IllegalStateException("Cancelled"))
        }
    } catch (e: Throwable) {
        sendError(callback, e)
    }
}

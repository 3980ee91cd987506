package activity

import android.app.Activity

/**
 * Gives the bridges the activity that shows the web app, or null when there is none.
 */
fun interface ActivityProvider {
    /**
     * Callers shown here skip the call, and never fire its callback, while this is null.
     */
    fun currentActivity(): Activity?
}

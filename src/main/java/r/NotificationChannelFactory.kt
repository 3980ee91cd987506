/*
 * Wraps the NotificationChannel constructor: id, name and importance pass straight through.
 */
package r

import android.app.NotificationChannel

object NotificationChannelFactory {
    fun create(id: String, name: CharSequence, importance: Int) = NotificationChannel(id, name, importance)
}

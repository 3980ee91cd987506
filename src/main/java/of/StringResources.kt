/*
 * Holds the string resource ids for the notification channel's id, name and description.
 */
package of

import com.welsaza.R

object StringResources {
    val notification_channel_id = R.string.notification_channel_id
    val notification_channel_name = R.string.notification_channel_name
    val notification_channel_description = R.string.notification_channel_description
}

package rankings

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.callevik.rankings.integration.OpenRankingsTableInput
import com.callevik.rankings.integration.OpenRankingsTableOutput
import jsbridge.DynamicCallback
import jsbridge.sendOutput

/**
 * Opens the ranking table over the web app and reports the user tapped there to the page.
 */
class RankingsImplementation(
    private val activity: ComponentActivity,
    private val dynamicCallback: DynamicCallback,
    private val baseUrl: String,
) {
    // The input of the table last opened: its onUserSelectedCallback gets the tapped user.
    private var opened: OpenRankingsTableInput? = null

    /**
     * Registered on the activity's registry under the key "rankings". Results come to this lambda
     * while the registration stands.
     */
    private val launcher = activity.activityResultRegistry.register(
        "rankings", ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val userId = result.data?.getStringExtra(RankingTableActivity.EXTRA_USER_ID)
        // Read when the result arrives: the input of the latest launch, so the latest page
        // callback is the one answered.
        val input = opened
        // A cancelled table, a result without a user id, or no opened input sends nothing to the
        // page.
        if (result.resultCode == Activity.RESULT_OK && userId != null && input != null) {
            dynamicCallback.sendOutput(input.onUserSelectedCallback, OpenRankingsTableOutput(userId))
        }
    }

    /**
     * Called on the bridge's thread; the table is opened on the main thread and the page's
     * callback answered once it is started.
     */
    fun openRankingsTable(input: OpenRankingsTableInput) = activity.runOnUiThread {
        try {
            // Set before launch, so the result always finds this input.
            opened = input
            launcher.launch(RankingTableActivity.intent(activity, baseUrl, input))
            // Success means only that the table started. The chosen user comes later through
            // onUserSelectedCallback.
            dynamicCallback.sendSuccess(input.callback)
        } catch (e: Throwable) {
            // A failed launch, such as a missing activity, reaches the page as an error.
            dynamicCallback.sendError(input.callback, e)
        }
    }
}

/*
 * Shows one season's ranking table in Compose and returns the tapped user to the caller. The
 * companion's intent() packs the base URL, community, member, season and invite URL into extras.
 * onCreate reads the season and invite URL itself and hands the screen the shared view model. It
 * wires the screen's callbacks to sharing, to finishing, or to finishing with RESULT_OK and the
 * user's id as a string under EXTRA_USER_ID.
 */
package rankings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
import app.ranking.RankingViewModel
import app.rankings.ui.GameWeeksScreen
import com.callevik.rankings.integration.OpenRankingsTableInput

/**
 * The ranking table of one community's season. The view model reads EXTRA_BASE_URL,
 * EXTRA_COMMUNITY_ID and EXTRA_MEMBER_ID from the extras; a tapped user ends the screen with its
 * id as the result.
 */
class RankingTableActivity : ComponentActivity() {

    /**
     * Built by RankingViewModel's own factory; the viewModels delegate keeps the same instance
     * across configuration changes.
     */
    private val viewModel: RankingViewModel by viewModels { RankingViewModel.getFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing season extra reads as 0L.
        val seasonId = intent.getLongExtra(EXTRA_SEASON_ID, 0L)
        val inviteUrl = intent.getStringExtra(EXTRA_INVITE_URL)
        setContent {
            MaterialTheme {
                GameWeeksScreen(
                    seasonId = seasonId,
                    gameWeeksViewModel = viewModel,
                    onInviteFriends = { share(inviteUrl) },
                    onBack = { finish() },
                    onUserClicked = { user ->
                        setResult(RESULT_OK, Intent().putExtra(EXTRA_USER_ID, user.id.toString()))
                        finish()
                    }
                )
            }
        }
    }

    /**
     * Sends the invite URL as plain text through the system chooser, so the user picks the app
     * that shares it.
     */
    private fun share(url: String?) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        startActivity(Intent.createChooser(send, "Invitar amigos"))
    }

    companion object {
        const val EXTRA_BASE_URL = "EXTRA_BASE_URL"
        const val EXTRA_COMMUNITY_ID = "EXTRA_COMMUNITY_ID"
        const val EXTRA_MEMBER_ID = "EXTRA_MEMBER_ID"
        const val EXTRA_SEASON_ID = "EXTRA_SEASON_ID"
        const val EXTRA_INVITE_URL = "EXTRA_INVITE_URL"
        const val EXTRA_USER_ID = "EXTRA_USER_ID"

        /**
         * EXTRA_USER_ID is not set here, since it only travels back in the result.
         */
        fun intent(context: Context, baseUrl: String, input: OpenRankingsTableInput): Intent =
            Intent(context, RankingTableActivity::class.java)
                .putExtra(EXTRA_BASE_URL, baseUrl)
                .putExtra(EXTRA_COMMUNITY_ID, input.communityId)
                .putExtra(EXTRA_MEMBER_ID, input.memberId)
                .putExtra(EXTRA_SEASON_ID, input.seasonId)
                .putExtra(EXTRA_INVITE_URL, input.inviteUrl)
    }
}

/*
 * Renders RankingTable and Banner under Robolectric with a fixed Loaded state. Each callback is
 * recorded as a string in events, so tests check which taps reached which handler, in order. The
 * game-week view has one row, Ana; the global view has Bruno and Carla, with Carla as the current
 * user.
 */
package app.rankings.ui

import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ApplicationProvider
import app.ranking.GameWeekState
import app.ranking.GlobalState
import app.ranking.RankingScope
import app.ranking.RankingUiState
import app.rankings.domain.model.GameWeek
import app.rankings.domain.model.User
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RankingScreenTest {
    /**
     * Not a rule by itself; it runs inside the chain below, after the activity is registered.
     */
    private val compose = createAndroidComposeRule<ComponentActivity>()

    /** The compose rule's host activity, declared here rather than in the app's manifest. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            // This must run before the compose rule launches the activity, which is why it is the
            // outer rule.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    /**
     * The week ids 103 and 101 differ from the week numbers, so events show ids; the list is
     * newest first.
     */
    private val weeks = listOf(GameWeek(103, "Jornada 3", 3), GameWeek(101, "Jornada 1", 1))

    /**
     * Points are 100 minus position; every user has 16 players, 9 played of 11 lined up, and a
     * position change of 2.
     */
    private fun user(id: Long, name: String, position: Int, me: Boolean = false) = User(
        id, name, position, User.Avatar.Initials(name.take(2).uppercase(), "#1E88E5"), me,
        User.Stats(points = 100L - position, teamValue = 50_000_000, playersCount = 16, playersPlayed = 9, totalPlayers = 11, positionChange = 2),
    )

    private val events = mutableListOf<String>()

    /**
     * Each call sets the same lists; only the scope and the selected week vary.
     */
    private fun show(scope: RankingScope, selected: GameWeek = weeks[0]) = compose.setContent {
        RankingTable(
            state = RankingUiState.Loaded(
                scope,
                GlobalState(listOf(user(12, "Bruno", 1), user(13, "Carla", 2, me = true))),
                GameWeekState(weeks, selected, listOf(user(11, "Ana", 1)), false, null),
            ),
            onToggleTableType = { events += "toggle" },
            onSelectGameWeek = { events += "week ${it.id}" },
            onUserClicked = { events += "user ${it.id}" },
            onRetryError = { events += "retry" },
            onInviteFriends = { events += "invite" },
        )
    }

    @Test
    fun `the game-week table shows its rows, the week picker and takes taps`() {
        show(RankingScope.GameWeek)
        compose.onNodeWithText("Ana").assertIsDisplayed()
        // The week row shows played of lined-up players and the raw team value, unformatted.
        compose.onNodeWithText("9 de 11 jug. · 50000000").assertIsDisplayed()
        compose.onNodeWithText("Jornada 3").performClick()
        compose.onNodeWithText("Jornada 1").performClick()
        compose.onNodeWithText("Ana").performClick()
        compose.onNodeWithText("General").performClick()
        compose.onNodeWithText("Invitar amigos").performClick()
        // The first tap on Jornada 3 adds no event; only picking Jornada 1 records week 101.
        assertEquals(listOf("week 101", "user 11", "toggle", "invite"), events)
    }

    @Test
    fun `the week picker shows the state's selected week`() {
        show(RankingScope.GameWeek, selected = weeks[1])
        compose.onNodeWithText("Jornada 1").assertIsDisplayed()
    }

    @Test
    fun `the global table shows its rows with squad size and movement`() {
        show(RankingScope.Global)
        compose.onNodeWithText("Bruno").assertIsDisplayed()
        compose.onNodeWithText("Carla").assertIsDisplayed()
        // Both global rows match, since both users share squad size, team value and a +2 change.
        assertEquals(2, compose.onAllNodesWithTextCount("16 jug. · 50000000"))
        assertEquals(2, compose.onAllNodesWithTextCount("+2"))
        // In the global view the toggle reads Jornada, while in the game-week view it reads
        // General.
        compose.onNodeWithText("Jornada").performClick()
        assertEquals(listOf("toggle"), events)
    }

    /**
     * Flattens the view tree depth first, starting with the view itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun `Banner composes an AdView`() {
        compose.setContent { Banner() }
        compose.waitForIdle()
        // Banner must reach the classic view hierarchy, so the search walks the window's decor
        // view rather than Compose semantics.
        assertTrue(views(compose.activity.window.decorView).any { it is AdView })
    }
}

private fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>.onAllNodesWithTextCount(text: String) =
    onAllNodes(hasText(text)).fetchSemanticsNodes().size

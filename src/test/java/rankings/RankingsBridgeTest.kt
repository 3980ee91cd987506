/*
 * Tests the Rankings bridge from MainActivity to RankingTableActivity and back. openTable calls
 * the bridge, idles the main looper and takes the intent MainActivity started for a result. The
 * test then launches that intent itself through ActivityScenario, drives the table's Compose UI,
 * and hands the table's result back to MainActivity with receiveResult. A StandingsServer runs on
 * the port of the app's base URL for the length of each test.
 */
package rankings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.callevik.rankings.integration.RankingsJsInterface
import com.welsaza.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standings.StandingsServer

/**
 * From the app's start: the page opens the table through the "Rankings" bridge, the table shows
 * the standings stand-in's rows (started on the app's base URL port), a tapped user reaches the page.
 */
@RunWith(RobolectricTestRunner::class)
class RankingsBridgeTest {
    /**
     * The rule is empty because the activities are launched through ActivityScenario. The rule
     * still finds the nodes of whichever Compose screen is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Field initialisers run in order, so the server is listening before MainActivity is created.
     * It is started for every test and stopped with no delay in stop().
     */
    private val server = StandingsServer.start(8089)
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val shadowWebView = shadowOf(main.webView)

    @After
    fun stop() = server.stop(0)

    private fun openTable(params: String): Intent {
        (shadowWebView.getJavascriptInterface("Rankings") as RankingsJsInterface).openRankingsTable(params)
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric only records the start, so the intent is returned for the test to launch.
        return shadowOf(main).nextStartedActivityForResult.intent
    }

    private fun waitForText(text: String) {
        val end = System.currentTimeMillis() + 10_000
        // This polls the Compose tree every 10 ms for up to 10 seconds of real time, idling the
        // main looper so that rows loaded in the background get shown. A substring match is
        // enough.
        while (compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "no \"$text\" on screen" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun `openRankingsTable opens the table, a tapped user answers onUserSelectedCallback`() {
        val intent = openTable("""{"seasonId":2024,"communityId":7,"memberId":13,"inviteUrl":"https://mister.example/i/7","callback":"onOpened","onUserSelectedCallback":"onUser"}""")
        // The open callback is answered at once, before the table has shown anything.
        assertEquals("onOpened(null, null);", shadowWebView.lastEvaluatedJavascript)
        assertEquals(RankingTableActivity::class.java.name, intent.component!!.className)
        assertEquals("http://localhost:8089/", intent.getStringExtra("EXTRA_BASE_URL"))
        // The numeric ids from the JSON arrive as long extras. The 0 default would fail these
        // checks if an extra were missing.
        assertEquals(7L, intent.getLongExtra("EXTRA_COMMUNITY_ID", 0))
        assertEquals(13L, intent.getLongExtra("EXTRA_MEMBER_ID", 0))
        assertEquals(2024L, intent.getLongExtra("EXTRA_SEASON_ID", 0))

        // The table is launched by hand from the intent MainActivity asked to start, so its result
        // can be read back.
        val table = ActivityScenario.launchActivityForResult<RankingTableActivity>(intent)
        waitForText("Bruno")
        compose.onNodeWithText("Jornada 3").assertExists()
        compose.onNodeWithText("4 de 11 jug. · 61200000").assertExists() // Ana in week 3
        compose.onNodeWithText("General").performClick()
        // The General tab's rows appear only after the looper has run again, so the test waits for
        // them.
        waitForText("136 PTS")
        // Tapping a user's row finishes the table with RESULT_OK and that user's id in the result
        // data.
        compose.onNodeWithText("Bruno").performClick()
        val result = table.result
        assertEquals(Activity.RESULT_OK, result.resultCode)

        shadowOf(main).receiveResult(intent, result.resultCode, result.resultData)
        shadowOf(Looper.getMainLooper()).idle()
        // The user id reaches the page as a string, although the params sent ids as numbers.
        assertEquals("""onUser(null, {"userId":"12"});""", shadowWebView.lastEvaluatedJavascript)
    }

    @Test
    fun `invite friends shares the invite URL and back closes the table`() {
        // Without onUserSelectedCallback, the table is only opened and closed here.
        val intent = openTable("""{"seasonId":2024,"communityId":7,"memberId":13,"inviteUrl":"https://mister.example/i/7","callback":"onOpened"}""")
        // use() closes the scenario when the block ends.
        ActivityScenario.launchActivityForResult<RankingTableActivity>(intent).use { table ->
            waitForText("Bruno")
            // The button sits below the rows, so the list is scrolled until it is composed.
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("Invitar amigos"))
            compose.onNodeWithText("Invitar amigos").performClick()
            table.onActivity { activity ->
                val chooser = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_CHOOSER, chooser.action)
                // The chooser wraps a SEND intent whose text is the inviteUrl from the params.
                val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
                assertEquals(Intent.ACTION_SEND, send.action)
                assertEquals("https://mister.example/i/7", send.getStringExtra(Intent.EXTRA_TEXT))
            }
            compose.onNode(hasContentDescription("Volver")).performClick()
            // Leaving through the back button ends the table with RESULT_CANCELED, so no user
            // reaches the page.
            assertEquals(Activity.RESULT_CANCELED, table.result.resultCode)
        }
    }
}


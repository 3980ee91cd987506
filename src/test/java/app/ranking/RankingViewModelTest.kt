/*
 * Runs RankingViewModel for season 2024 against a local standings server on a free port. It checks
 * the states the view model reaches: the first load, scope toggles, week picks, and recovery after
 * the server stops and starts again on the same port. Each test polls uiState through await,
 * idling the main looper so posted work runs. settled waits for a Loaded state in which neither
 * table is loading.
 */
package app.ranking

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.rankings.network.ApiClient
import app.rankings.network.RankingRepository
import data.RankingDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standings.StandingsServer

/** The view model against the standings stand-in (stubs/standings.json) on a free port. */
@RunWith(RobolectricTestRunner::class)
class RankingViewModelTest {
    /**
     * Port 0 lets the system pick a free port; the var lets tests start a new server on that same
     * port.
     */
    private var server = StandingsServer.start(0)
    private val port = server.address.port
    private val viewModel = RankingViewModel(7, 13, RankingDataSource(RankingRepository(
        ApiClient("http://localhost:$port/", ApplicationProvider.getApplicationContext()))))

    @After
    fun stop() = server.stop(0)

    /**
     * Polls for up to 10 seconds, idling the main looper each round, until read yields non-null;
     * the failure message carries the last state seen.
     */
    private fun <T : Any> await(read: (RankingUiState) -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read(viewModel.uiState.value)?.let { return it }
            if (System.currentTimeMillis() > end) fail("still ${viewModel.uiState.value}")
            Thread.sleep(10)
        }
    }

    /** Loaded, with neither table loading. */
    private fun settled(check: (RankingUiState.Loaded) -> Boolean = { true }) = await { state ->
        (state as? RankingUiState.Loaded)?.takeIf { !it.global.isLoading && !it.gameWeekState.isLoading && check(it) }
    }

    /**
     * Pairs names with positions, so ties and order are checked together.
     */
    private fun weekRows(state: RankingUiState.Loaded) = state.gameWeekState.rankingItems.map { it.name to it.position }

    @Test
    fun `loads the started game weeks, the latest week's table and the global table`() {
        viewModel.loadSeasonData(2024)
        val state = settled { it.global.rankingItems.isNotEmpty() && it.gameWeekState.rankingItems.isNotEmpty() }

        assertEquals(RankingScope.GameWeek, state.scope)
        assertEquals(listOf(3, 2, 1), state.gameWeekState.gameWeeks.map { it.number })
        assertEquals(3, state.gameWeekState.selectedGameWeek?.number)
        // Bruno and Carla tie on 30 points and share position 1, so Ana with 21 comes third, not
        // second.
        assertEquals(listOf("Bruno" to 1, "Carla" to 1, "Ana" to 3, "Elena" to 4, "Diego" to 5), weekRows(state))
        assertEquals(listOf(30L, 30L, 21L, 12L, 0L), state.gameWeekState.rankingItems.map { it.stats.points })
        val global = state.global.rankingItems
        // Diego and Elena tie on 97 points and share position 4; Carla is the current user in this
        // table.
        assertEquals(listOf("Bruno" to 1, "Carla" to 2, "Ana" to 3, "Diego" to 4, "Elena" to 4), global.map { it.name to it.position })
        assertEquals(listOf(156L, 136L, 131L, 97L, 97L), global.map { it.stats.points })
        assertEquals(listOf("Carla"), global.filter { it.isCurrentUser }.map { it.name })
    }

    @Test
    fun `toggle switches the table, a picked week loads its table`() {
        viewModel.loadSeasonData(2024)
        val loaded = settled { it.gameWeekState.rankingItems.isNotEmpty() }

        viewModel.toggleScope()
        settled { it.scope == RankingScope.Global }
        viewModel.toggleScope()
        settled { it.scope == RankingScope.GameWeek }

        // The weeks are listed newest first, so last() is week 1.
        viewModel.selectGameWeek(loaded.gameWeekState.gameWeeks.last())
        assertEquals(1, await { (it as RankingUiState.Loaded).gameWeekState.selectedGameWeek }.number)
        val week1 = settled { it.gameWeekState.rankingItems.first().name == "Ana" }
        assertEquals(listOf("Ana" to 1, "Diego" to 2, "Bruno" to 3, "Carla" to 4, "Elena" to 5), weekRows(week1))

        // the table that arrives after a toggle keeps the scope picked meanwhile
        viewModel.refresh()
        viewModel.toggleScope()
        assertEquals(RankingScope.Global, settled().scope)
    }

    @Test
    fun `refresh and the toggle retry a table after an error`() {
        viewModel.loadSeasonData(2024)
        settled { it.global.rankingItems.isNotEmpty() }
        // Stopping the server makes every later request fail until a new one starts on the same
        // port.
        server.stop(0)

        viewModel.refresh()
        assertNotNull(settled { it.gameWeekState.error != null }.gameWeekState.error)
        // Toggling to the global table and refreshing gives that table its own error while the
        // server is down.
        viewModel.toggleScope()
        viewModel.refresh()
        settled { it.global.error != null && it.scope == RankingScope.Global }

        server = StandingsServer.start(port)
        // Back on the game-week table with the server up, the refresh reloads its five rows.
        viewModel.toggleScope()
        viewModel.refresh()
        val week = settled { it.gameWeekState.error == null && it.scope == RankingScope.GameWeek }
        assertEquals(5, week.gameWeekState.rankingItems.size)
        // turning back to the global table retries it
        viewModel.toggleScope()
        val global = settled { it.global.error == null }
        assertNull(global.global.error)
        assertEquals(5, global.global.rankingItems.size)
    }

    @Test
    fun `a season that fails to load gives Error, loading it again recovers`() {
        // With the server down before the first load, the whole state becomes Error rather than
        // Loaded.
        server.stop(0)
        viewModel.loadSeasonData(2024)
        await { it as? RankingUiState.Error }

        server = StandingsServer.start(port)
        viewModel.loadSeasonData(2024)
        settled { it.global.rankingItems.isNotEmpty() }
    }
}

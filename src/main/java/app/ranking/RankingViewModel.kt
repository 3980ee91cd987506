/*
 * Drives the ranking screen by loading a season's game weeks, then the selected week's table and
 * the overall table, and publishing each step as an immutable snapshot through one state flow. The
 * public entry points read the current snapshot, do nothing unless it is Loaded, and start
 * coroutines in viewModelScope that call the private loaders. Each loader sets a loading flag,
 * awaits the data source, and then merges its result into whatever snapshot is current at that
 * moment. A season must load first, because every other loader returns early until a Loaded state
 * exists.
 */
package app.ranking

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.rankings.network.ApiClient
import data.RankingDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import app.rankings.domain.model.GameWeek
import com.callevik.rankings.http.RankingDto

class RankingViewModel(
    private val communityId: Long,
    private val memberId: Long,
    private val repository: RankingDataSource,
    private val logger: Logger = Logger,
) : ViewModel() {

    /**
     * Starts as Loading, so every action other than loadSeasonData is a no-op until a season load
     * succeeds.
     */
    private val mutableState = MutableStateFlow<RankingUiState>(RankingUiState.Loading)
    val uiState: StateFlow<RankingUiState> = mutableState.asStateFlow()

    /**
     * The state is written at once, so a read of uiState right after this call sees the new value.
     */
    private fun emitState(state: RankingUiState) {
        logger.debug("Emitting state: $state")
        mutableState.value = state
    }

    /**
     * Replaces the whole state, so earlier tables, selection and scope are dropped. The first game
     * week becomes selected, or none when the list is empty.
     */
    private suspend fun loadSeason(seasonId: Long) {
        emitState(RankingUiState.Loading)
        when (val result = repository.getGameWeeks(seasonId)) {
            is app.rankings.network.Result.Error -> {
                logger.error("Found error while loading season $seasonId", result.error)
                emitState(RankingUiState.Error)
            }
            is app.rankings.network.Result.Success -> {
                // Because of erasure, only the List type itself is checked at run time.
                @Suppress("UNCHECKED_CAST")
                val gameWeeks = result.value as List<GameWeek>
                emitState(
                    RankingUiState.Loaded(
                        gameWeekState = GameWeekState(
                            gameWeeks = gameWeeks,
                            selectedGameWeek = gameWeeks.firstOrNull(),
                        )
                    )
                )
            }
        }
    }

    /**
     * Sets the week table to loading and clears an old error before the request, so the view can
     * show progress. It changes nothing when no Loaded state exists.
     */
    private suspend fun loadGameWeekTable(gameWeekId: Long) {
        val current = uiState.value
        if (current !is RankingUiState.Loaded) return

        emitState(current.copy(gameWeekState = current.gameWeekState.copy(isLoading = true, error = null)))
        val result = repository.getGameWeekRanking(communityId, memberId, gameWeekId)
        // The result is applied to the state as it is now, so a scope picked while the request ran
        // stays; a result for a week that is no longer selected is dropped.
        val latest = (uiState.value as? RankingUiState.Loaded)
            ?.takeIf { it.gameWeekState.selectedGameWeek?.id == gameWeekId } ?: return
        when (result) {
            is app.rankings.network.Result.Success -> emitState(
                latest.copy(
                    gameWeekState = latest.gameWeekState.copy(
                        isLoading = false,
                        rankingItems = RankingMapper.toRankingItems(result.value as RankingDto),
                        error = null,
                    )
                )
            )
            is app.rankings.network.Result.Error -> {
                logger.error("Found error while loading game week table  $gameWeekId", result.error)
                // Items from an earlier success stay in place next to the error, since only the
                // flag and the error are copied.
                emitState(latest.copy(gameWeekState = latest.gameWeekState.copy(isLoading = false, error = result.error)))
            }
        }
    }

    /**
     * Unlike loadGameWeekTable, the result is applied whichever week is selected, because this
     * request does not depend on the week.
     */
    private suspend fun loadRanking() {
        val current = uiState.value
        if (current !is RankingUiState.Loaded) return

        emitState(current.copy(global = current.global.copy(isLoading = true, error = null)))
        val result = repository.getGlobalRanking(communityId, memberId)
        // Applied to the state as it is now, as in loadGameWeekTable.
        val latest = uiState.value as? RankingUiState.Loaded ?: return
        when (result) {
            is app.rankings.network.Result.Success -> emitState(
                latest.copy(
                    global = latest.global.copy(
                        isLoading = false,
                        rankingItems = RankingMapper.toRankingItems(result.value as RankingDto),
                        error = null,
                    )
                )
            )
            is app.rankings.network.Result.Error -> {
                // Earlier items are kept; only the flag and the error change.
                emitState(latest.copy(global = latest.global.copy(isLoading = false, error = result.error)))
            }
        }
    }

    /**
     * Runs the steps in order in one coroutine (season, then week table, then overall table), so
     * each fetch waits for the one before it, and the Job is returned. If the season fails, the
     * state is Error and both table loads are skipped.
     */
    fun loadSeasonData(seasonId: Long) = viewModelScope.launch {
        loadSeason(seasonId)

        val current = uiState.value
        if (current !is RankingUiState.Loaded) return@launch

        if (current.gameWeekState.gameWeeks.isNotEmpty()) {
            // After loadSeason the selection is the first week, so the fallback to gameWeeks[0]
            // gives the same id unless the selection was cleared in the meantime.
            val id = current.gameWeekState.selectedGameWeek?.id ?: current.gameWeekState.gameWeeks[0].id
            loadGameWeekTable(id)
        }

        loadRanking()
    }

    /**
     * The selection is written before the fetch starts, so the check in loadGameWeekTable discards
     * results for weeks picked earlier. For example, if week 3 is picked and then week 4 before
     * week 3 returns, week 3's result is dropped because the selected id is now 4.
     */
    fun selectGameWeek(gameWeek: GameWeek) {
        val current = uiState.value
        if (current !is RankingUiState.Loaded) return

        emitState(current.copy(gameWeekState = current.gameWeekState.copy(selectedGameWeek = gameWeek)))
        viewModelScope.launch {
            loadGameWeekTable(gameWeek.id)
        }
    }

    fun toggleScope() {
        val current = uiState.value
        if (current !is RankingUiState.Loaded) return

        val currentScope = current.scope
        emitState(
            current.copy(
                scope = when (currentScope) {
                    RankingScope.GameWeek -> RankingScope.Global
                    RankingScope.Global -> RankingScope.GameWeek
                }
            )
        )

        // These branches are keyed on the scope held before the toggle, not the new one: leaving
        // the game week table retries the global one after an error, leaving the global table
        // fetches the game week one again.
        when (currentScope) {
            RankingScope.GameWeek -> {
                if (current.global.error != null) {
                    viewModelScope.launch { loadRanking() }
                }
            }
            RankingScope.Global -> {
                val state = current.gameWeekState
                // Fetches again only when the week table already holds items and a week is
                // selected; a table that was never loaded still has null items and is not fetched
                // here.
                if (
                    state.rankingItems != null &&
                    state.gameWeeks.isNotEmpty() &&
                    state.selectedGameWeek != null
                ) {
                    viewModelScope.launch { loadGameWeekTable(state.selectedGameWeek.id) }
                }
            }
        }
    }

    /**
     * Reloads only the table for the visible scope. In GameWeek scope with no selected week,
     * nothing happens.
     */
    fun refresh() {
        val current = uiState.value
        if (current !is RankingUiState.Loaded) return

        when (current.scope) {
            RankingScope.GameWeek -> {
                val gameWeek = current.gameWeekState.selectedGameWeek
                if (gameWeek != null) viewModelScope.launch { loadGameWeekTable(gameWeek.id) }
            }
            RankingScope.Global -> viewModelScope.launch { loadRanking() }
        }
    }

    companion object {
        /**
         * Builds the view model from CreationExtras, using the application context and saved-state
         * arguments. checkNotNull throws IllegalStateException when the application key, the base
         * URL, the community id or the member id is missing.
         */
        private val FACTORY: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                val context: Context = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                val savedStateHandle = extras.createSavedStateHandle()
                val baseUrl = checkNotNull(savedStateHandle.get<String>("EXTRA_BASE_URL"))
                val apiClient = ApiClient(baseUrl, context)
                val rankingDataSource = RankingDataSource(
                    repository = app.rankings.network.RankingRepository(apiClient)
                )
                // The ids are read as Number and converted, so an Int or a Long argument yields
                // the same id.
                val communityId = checkNotNull(savedStateHandle.get<Number>("EXTRA_COMMUNITY_ID")).toLong()
                val memberId = checkNotNull(savedStateHandle.get<Number>("EXTRA_MEMBER_ID")).toLong()

                return RankingViewModel(communityId, memberId, rankingDataSource) as T
            }
        }

        /**
         * Every caller receives the same factory instance.
         */
        fun getFactory(): ViewModelProvider.Factory = FACTORY
    }
}

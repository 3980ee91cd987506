package app.ranking

/**
 * What the ranking screen shows. Loaded holds both tables; scope says which one is on screen.
 */
sealed class RankingUiState {
    /**
     * Loading and Error carry no tables. Only Loaded keeps both tables across a scope switch.
     */
    data object Loading : RankingUiState()
    data object Error : RankingUiState()

    /**
     * The defaults open on the game-week table, with both tables empty.
     */
    data class Loaded(
        val scope: RankingScope = RankingScope.GameWeek,
        val global: GlobalState = GlobalState(),
        val gameWeekState: GameWeekState = GameWeekState(),
    ) : RankingUiState()
}

enum class RankingScope { Global, GameWeek }

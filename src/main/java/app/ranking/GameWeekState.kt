package app.ranking

import app.rankings.domain.model.GameWeek
import app.rankings.domain.model.User

/**
 * The game-week table: the season's started weeks, the one picked and its rows.
 */
data class GameWeekState(
    val gameWeeks: List<GameWeek> = emptyList(),
    val selectedGameWeek: GameWeek? = null,
    val rankingItems: List<User> = emptyList(),
    val isLoading: Boolean = false,
    val error: Throwable? = null,
)

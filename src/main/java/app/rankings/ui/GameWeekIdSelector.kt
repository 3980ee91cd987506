/*
 * Binds a view model and a fixed season id into a no-argument callback that asks the view model to
 * load that season's data.
 */
package app.rankings.ui

import app.ranking.RankingViewModel

internal class GameWeekIdSelector(private val viewModel: RankingViewModel, private val seasonId: Long) :
    () -> Unit {
    fun selectSeason() {
        viewModel.loadSeasonData(seasonId)
    }

    override fun invoke() {
        selectSeason()
    }
}

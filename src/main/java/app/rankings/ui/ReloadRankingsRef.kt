package app.rankings.ui

import app.ranking.RankingViewModel

/**
 * Wraps reloadRankings on the view model as a plain () -> Unit.
 */
internal class ReloadRankingsRef(
    private val receiver: RankingViewModel
) : () -> Unit {

    fun invokeReloadRankings() {
        receiver.reloadRankings()
    }

    override fun invoke() {
        invokeReloadRankings()
    }
}

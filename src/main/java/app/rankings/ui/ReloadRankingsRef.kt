package app.rankings.ui

import app.ranking.RankingViewModel

/**
 * Wraps refresh on the view model as a plain () -> Unit.
 */
internal class ReloadRankingsRef(
    private val receiver: RankingViewModel
) : () -> Unit {

    fun invokeReloadRankings() {
        receiver.refresh()
    }

    override fun invoke() {
        invokeReloadRankings()
    }
}

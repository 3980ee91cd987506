/*
 * Exposes the view model's selectGameWeek as a (GameWeek) -> Unit callback that forwards each
 * chosen game week unchanged.
 */
package app.rankings.ui

import app.ranking.RankingViewModel
import app.rankings.domain.model.GameWeek

internal class SelectGameWeekRef(
    private val receiver: RankingViewModel
) : (GameWeek) -> Unit {

    fun invokeSelectGameWeek(gameWeek: GameWeek) {
        receiver.selectGameWeek(gameWeek)
    }

    override fun invoke(gameWeek: GameWeek) {
        invokeSelectGameWeek(gameWeek)
    }
}

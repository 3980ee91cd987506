/*
 * Exposes the view model's toggleScope call as a plain no-argument callback.
 */
package app.rankings.ui

import app.ranking.RankingViewModel

internal class ToggleTableTypeRef(
    private val receiver: RankingViewModel
) : () -> Unit {

    fun invokeToggleTableType() {
        receiver.toggleScope()
    }

    override fun invoke() {
        invokeToggleTableType()
    }
}

/*
 * Handles a click on one game week entry. It stores the entry's index in the selected-index state,
 * closes the dropdown, and only then passes the game week to the caller's callback.
 */
package app.rankings.ui

import androidx.compose.runtime.MutableState
import com.callevik.rankings.domain.GameWeek

internal class GameWeekSelectAction(
    private val index: Int,
    private val onSelectGameWeek: (GameWeek) -> Unit,
    private val gameWeek: GameWeek,
    private val selectedIndexState: MutableState<Int>,
    private val dropdownOpenState: MutableState<Boolean>
) : () -> Unit {
    fun select() {
        selectedIndexState.writeSelectedIndex(index)
        dropdownOpenState.setDropdownOpen(false)
        onSelectGameWeek(gameWeek)
    }

    override fun invoke() {
        select()
    }
}

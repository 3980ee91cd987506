/*
 * Composes the header section of the ranking table: a General/Jornada toggle driven by the current
 * UI state, an optional game week dropdown, and then the ranking components. All data arrives
 * through the constructor. The dropdownEnabled flag decides both whether the dropdown appears and
 * which set of list, error and flag values is passed on to showRankingComponents.
 */
package app.rankings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.unit.dp
import app.ranking.RankingUiState
import com.callevik.rankings.domain.GameWeek

internal class RankingTableSectionContent(
    private val uiState: RankingUiState,
    private val onToggleTableType: () -> Unit,
    private val dropdownEnabled: Boolean,
    private val gameWeeks: List<GameWeek>,
    private val onSelectGameWeek: (GameWeek) -> Unit,
    private val selectedGameWeek: GameWeek?,
    private val onReload: () -> Unit,
    private val hasError: Boolean,
    private val items: List<Any?>,
    private val error: Throwable?,
    private val showItems: Boolean,
    private val footerItems: List<Any?>,
    private val footerError: Throwable?
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Composable
    fun composeSection(scope: LazyItemScope, composer: Composer, changed: Int) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(32.dp))
            val side = selectedSwitchSide(uiState)
            // Keyed on the callback, so the same handler instance is reused across recompositions
            // until onToggleTableType changes.
            val onSelectSide = remember(onToggleTableType) { ItemClickHandler(onToggleTableType) }
            ToggleSwitch(
                modifier = Modifier.defaultMinSize(minHeight = 44.dp),
                selected = side,
                leftLabel = "General",
                rightLabel = "Jornada",
                onSelect = onSelectSide,
                composer = composer,
                changed = 3462
            )
            Spacer(Modifier.height(32.dp))
            if (dropdownEnabled) {
                GameWeeksDropdown(
                    gameWeeks = gameWeeks,
                    onSelectGameWeek = onSelectGameWeek,
                    composer = composer,
                    changed = 0x8
                )
            }

            if (dropdownEnabled) {
                // With the dropdown shown, reload is offered only once a game week is selected,
                // because a null selectedGameWeek passes null instead of onReload. The flags keep
                // only the bits of changed under mask 14 and add 4608; for example, changed 7
                // gives 6 or 4608 = 4614.
                showRankingComponents(
                    scope,
                    hasError,
                    items,
                    error,
                    if (selectedGameWeek == null) null else onReload,
                    composer,
                    (changed and 14) or 4608
                )
            } else {
                // Without the dropdown, showItems, footerItems and footerError are passed instead,
                // and onReload is always supplied.
                showRankingComponents(
                    scope,
                    showItems,
                    footerItems,
                    footerError,
                    onReload,
                    composer,
                    (changed and 14) or 4608
                )
            }
        }
    }

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        composeSection(scope, composer, changed)
    }
}

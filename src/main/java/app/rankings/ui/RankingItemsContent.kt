/*
 * Draws the list row at a given index by looking up that element in the held list and picking a
 * composable by its RankingItem type.
 */
package app.rankings.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ranking.RankingItem

internal class RankingItemsContent(
    private val items: List<RankingItem>,
    private val onClick: (SwitchSide) -> Unit,
    private val isOwn: Boolean
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    fun composeItemAt(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The index must lie within items. An Entry shows its ranking with the shared click
        // handler and own-table flag, and a Separator calls showRankingSeparator; both pass
        // changed as 0.
        when (val item = items[index]) {
            is RankingItem.Entry -> showUserRanking(
                item.ranking,
                onClick,
                isOwn,
                composer,
                0
            )

            RankingItem.Separator -> showRankingSeparator(composer = composer, changed = 0)
        }
    }

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        composeItemAt(scope, index, composer, changed)
    }
}

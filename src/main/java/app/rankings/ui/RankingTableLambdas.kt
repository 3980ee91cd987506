/*
 * Holds reusable composable lambdas as properties of a singleton object: bold label texts for
 * row-scoped slots, a loading indicator, and four fixed RankingTableScreen setups. Each screen
 * lambda builds or reuses a model and passes five empty callbacks, so the screen reacts to no user
 * input. The two preview setups differ only in ranking type and scroll flag.
 */
package app.rankings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import app.ranking.GlobalState
import app.ranking.RankingTableData
import app.ranking.RankingTableModel
import app.ranking.RankingType
import app.ranking.domain.GameWeek
import app.ui.theme.appFontFamily

object RankingTableLambdas {
    /**
     * The RowScope receiver lets this lambda fill any slot that expects row content, such as a
     * Material button's content; it only emits one bold text.
     */
    val inviteFriendsButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Invitar amigos",
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily
        )
    }

    /**
     * Same shape as inviteFriendsButton, so either label fits the same kind of slot.
     */
    val retryButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Inténtalo de nuevo",
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily
        )
    }

    /**
     * Wraps GenericLoading so a caller needing a no-argument composable can pass the loading view
     * directly.
     */
    val loadingText: @Composable () -> Unit = {
        GenericLoading(text = "Cargando…")
    }

    /**
     * Five weeks with the first one selected and no rows, so the table has nothing to list;
     * shouldScrollToUser is false here. The trailing positional null fills the last
     * RankingTableData parameter.
     */
    val rankingTablePreviewGlobal: @Composable () -> Unit = {
        RankingTableScreen(
            RankingTableModel.Content(
                rankingType = RankingType.Global,
                globalState = GlobalState(),
                tableData = RankingTableData(
                    weeks = listOf(
                        GameWeek(id = 1, name = "Name 1", order = 1),
                        GameWeek(id = 2, name = "Name 2", order = 2),
                        GameWeek(id = 3, name = "Name 3", order = 3),
                        GameWeek(id = 4, name = "Name 4", order = 4),
                        GameWeek(id = 5, name = "Name 5", order = 5)
                    ),
                    selectedWeek = GameWeek(id = 1, name = "Name 1", order = 1),
                    rows = emptyList(),
                    shouldScrollToUser = false,
                    null
                )
            ),
            {},
            {},
            {},
            {},
            {}
        )
    }

    /**
     * Same data as rankingTablePreviewGlobal except rankingType is GameWeek and shouldScrollToUser
     * is true.
     */
    val rankingTablePreviewGameWeek: @Composable () -> Unit = {
        RankingTableScreen(
            RankingTableModel.Content(
                rankingType = RankingType.GameWeek,
                globalState = GlobalState(),
                tableData = RankingTableData(
                    weeks = listOf(
                        GameWeek(id = 1, name = "Name 1", order = 1),
                        GameWeek(id = 2, name = "Name 2", order = 2),
                        GameWeek(id = 3, name = "Name 3", order = 3),
                        GameWeek(id = 4, name = "Name 4", order = 4),
                        GameWeek(id = 5, name = "Name 5", order = 5)
                    ),
                    selectedWeek = GameWeek(id = 1, name = "Name 1", order = 1),
                    rows = emptyList(),
                    shouldScrollToUser = true,
                    null
                )
            ),
            {},
            {},
            {},
            {},
            {}
        )
    }

    /**
     * Passes previewState unchanged, while rankingTableFiltered overrides only its rankingType
     * through copy.
     */
    val rankingTableEmpty: @Composable () -> Unit =
        {
            RankingTableScreen(
                previewState,
                {},
                {},
                {},
                {},
                {}
            )
        }

    /**
     * copy keeps every other field of previewState, so only the ranking type differs from
     * rankingTableEmpty.
     */
    val rankingTableFiltered: @Composable () -> Unit =
        {
            RankingTableScreen(
                previewState.copy(rankingType = RankingType.Global),
                {},
                {},
                {},
                {},
                {}
            )
        }
}

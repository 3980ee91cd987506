/*
 * Draws the content of one game week's dropdown entry, labelled with its number and name. Only the
 * text color depends on which entry is selected.
 */
package app.rankings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.rankings.theme.appFontFamily
import com.callevik.rankings.domain.GameWeek

internal class GameWeekMenuItemContent(
    private val gameWeek: GameWeek,
    private val selectedIndex: Int,
    private val selectedIndexState: MutableState<Int>
) : Function3<RowScope, Composer, Int, Unit> {
    @Composable
    fun composeItem(scope: RowScope, composer: Composer, changed: Int) {
        val label = "Jornada " + gameWeek.number + " - " + gameWeek.name
        // The entry whose own index equals the value from readSelectedIndex is white; for example,
        // selectedIndex 2 against a stored 2 is white, and any other stored value gives the fixed
        // ARGB color.
        val color = if (selectedIndex == selectedIndexState.readSelectedIndex())
            Color.White else Color(0xFF727E92)
        Text(
            text = label,
            color = color,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = appFontFamily
        )
    }

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        composeItem(scope, composer, changed)
    }
}

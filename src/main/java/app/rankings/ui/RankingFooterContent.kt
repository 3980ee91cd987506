/*
 * Builds the footer of the ranking list: top spacing, then a centered circular button wired to the
 * given click callback, then 24dp of bottom spacing. The button's colors come from the current
 * MaterialTheme. The item list is used only to decide how much space goes above the button.
 */
package app.rankings.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class RankingFooterContent(
    private val items: List<Any?>,
    private val onClick: () -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Composable
    fun composeFooter(scope: LazyItemScope, composer: Composer, changed: Int) {
        Spacer(Modifier.height(16.dp))
        // Extra spacing below short tables
        val minRows = 5
        // With 3 items, 3 < 5 adds 32dp, so there is 48dp above the button; with 5 or more items
        // only the 16dp spacer remains.
        if (items.size < minRows) Spacer(Modifier.height(32.dp))
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Button(
                onClick = onClick,
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.onPrimary,
                    contentColor = MaterialTheme.colors.onSurface
                ),
                contentPadding = PaddingValues(horizontal = 38.dp, vertical = 14.dp),
                content = footerButtonContent
            )
        }
        Spacer(Modifier.height(24.dp))
    }

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        composeFooter(scope, composer, changed)
    }
}

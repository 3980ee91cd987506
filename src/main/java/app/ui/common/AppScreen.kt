/*
 * Lays out a native screen as a column: a Material top bar with the title and a back arrow that
 * calls onBack, then the caller's content below it.
 */
package app.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/**
 * A native screen: a top bar with the title and a back arrow, the content below it.
 */
@Composable
fun AppScreen(title: String, onBack: () -> Unit, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        // The bar takes the theme's surface color in place of its default background.
        TopAppBar(
            title = { Text(title, fontWeight = FontWeight.Bold, fontFamily = AppFontFamily) },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    // Accessibility services read this description for the arrow.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Volver")
                }
            },
            backgroundColor = MaterialTheme.colors.surface,
        )
        // weight(1f) gives the box all the height the bar leaves, so the content is bounded by the
        // screen.
        Box(Modifier.fillMaxWidth().weight(1f)) { content() }
    }
}

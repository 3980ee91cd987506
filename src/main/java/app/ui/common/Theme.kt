package app.ui.common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/**
 * The app's one theme for its native screens.
 */
val AppFontFamily: FontFamily = FontFamily.SansSerif
/**
 * Colors are 0xAARRGGBB, and all three are fully opaque.
 */
val DividerColor = Color(0xFFE1E5EC)
val SwitchThumbColor = Color(0xFFFFFFFF)
val SwitchTrackColor = Color(0xFFE9ECF1)

/*
 * Gives the switch thumb a fixed gray ripple with faint alphas through Compose's deprecated
 * RippleTheme, so deprecation errors are suppressed for the file.
 */
@file:Suppress("DEPRECATION_ERROR", "OVERRIDE_DEPRECATION")

package app.rankings.ui

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The light ripple of the switch thumb.
 */
internal object SwitchRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() = Color(0xFF727E92)

    /**
     * The arguments are dragged, focused, hovered and pressed alpha, so hover is the fainter 0.05.
     */
    @Composable
    override fun rippleAlpha() = RippleAlpha(0.1f, 0.1f, 0.05f, 0.1f)
}

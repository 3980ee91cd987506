/*
 * Draws a two-option pill switch whose thumb can be tapped, dragged or reached by tapping either
 * label, while the selection itself stays with the caller. RankingTableSwitch builds a rounded
 * track with a half-width thumb, driven by a SwipeableState from rememberSwipeableStateFor, and
 * lays two OptionText labels over it. Every user action goes out through onToggleOption. The thumb
 * settles on a side for good only once the caller passes the new selectedOption back in.
 * rememberSwipeableStateFor links the two by animating the state toward the given value and
 * reporting swipes that land elsewhere.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.rankings.ui

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.SwipeableState
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlin.math.roundToInt

import app.ui.common.AppFontFamily
import app.ui.common.SwitchThumbColor
import app.ui.common.SwitchTrackColor

@Composable
private fun OptionText(text: String, selected: Boolean, onClick: () -> Unit) {
    val offTextColor = Color(0xFF727E92)
    val onTextColor = MaterialTheme.colors.secondary
    // The Animatable is remembered once with the starting colour. Later changes come from the
    // LaunchedEffect keyed on selected, which restarts the animation each time selected flips.
    val color = remember { Animatable(if (selected) onTextColor else offTextColor) }
    LaunchedEffect(selected) { color.animateTo(if (selected) onTextColor else offTextColor) }
    Box(
        modifier = if (selected) Modifier else {
            Modifier.clickable { onClick() }
        }
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 36.dp),
            color = color.value,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun RankingTableSwitch(
    modifier: Modifier = Modifier,
    selectedOption: SwitchSide,
    optionLeft: String,
    optionRight: String,
    onToggleOption: (SwitchSide) -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Makes the thumb's rememberRipple below take its look from SwitchRippleTheme.
    CompositionLocalProvider(LocalRippleTheme provides SwitchRippleTheme) {
        Box(
            modifier = modifier
                .clip(CircleShape)
                .background(SwitchTrackColor),
            contentAlignment = Alignment.Center,
        ) {
            // A tap on the thumb asks for the opposite side. Indication is null here because the
            // ripple is drawn by the indication modifier further down, which shares the same
            // interactionSource.
            val toggleModifier = Modifier.toggleable(
                value = selectedOption == SwitchSide.RIGHT,
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                role = Role.Switch,
                onValueChange = {
                    onToggleOption(
                        if (selectedOption == SwitchSide.LEFT)
                            SwitchSide.RIGHT
                        else
                            SwitchSide.LEFT
                    )
                },
            )
            // The swipe state runs on a Boolean, with false for the left side and true for the
            // right. Its callback flips relative to selectedOption instead of using the reported
            // value, which comes to the same thing with only two values.
            val swipeState = rememberSwipeableStateFor(
                value = selectedOption == SwitchSide.RIGHT,
                onValueChange = {
                    onToggleOption(
                        if (selectedOption == SwitchSide.LEFT)
                            SwitchSide.RIGHT
                        else
                            SwitchSide.LEFT
                    )
                },
            )
            // Inside this box, maxWidth is the track width less the 1dp padding on each side.
            BoxWithConstraints(
                modifier = Modifier
                    .matchParentSize()
                    .wrapContentSize(Alignment.TopStart)
                    .padding(1.dp),
            ) {
                // With a 200px inner width, the thumb spans 100px and thumbTravel is 100px, so at
                // the right anchor the thumb's right edge meets the track end.
                val thumbTravel = LocalDensity.current
                    .run { maxWidth.toPx() / 2 }
                // The offset is read inside the offset lambda, so dragging only moves the thumb at
                // layout time and does not recompose it.
                val offsetState = swipeState.offset
                val thumbModifier = Modifier
                    .fillMaxWidth(.5f)
                    .fillMaxHeight()
                    .offset { IntOffset(offsetState.value.roundToInt(), 0) }
                    .then(toggleModifier)
                // The 0.5 fraction means a drag released past 50px of a 100px travel settles on
                // the other side. A null resistance keeps the thumb between the two anchors.
                val anchors = mapOf(0f to false, thumbTravel to true)
                // The Spacer is the thumb. The ripple comes after the clip so it stays inside the
                // circle.
                Spacer(
                    modifier = thumbModifier
                        .swipeable(
                            state = swipeState,
                            anchors = anchors,
                            thresholds = { _, _ ->
                                FractionalThreshold(0.5f)
                            },
                            orientation = Orientation.Horizontal,
                            enabled = true,
                            interactionSource = interactionSource,
                            resistance = null,
                        )
                        .background(SwitchThumbColor, CircleShape)
                        .clip(CircleShape)
                        .indication(interactionSource, rememberRipple())
                )
            }
            // The labels are drawn after the thumb so they sit on top of it, and each is padded by
            // 36dp.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                OptionText(
                    text = optionLeft,
                    selected = selectedOption == SwitchSide.LEFT,
                    onClick = { onToggleOption(SwitchSide.LEFT) }
                )
                OptionText(
                    text = optionRight,
                    selected = selectedOption == SwitchSide.RIGHT,
                    onClick = { onToggleOption(SwitchSide.RIGHT) }
                )
            }
        }
    }
}

/**
 * The caller must eventually pass the reported value back as value; otherwise the state is
 * animated back to whatever value still says.
 */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("SameParameterValue")
@Composable
internal fun <T : Any> rememberSwipeableStateFor(
    value: T,
    onValueChange: (T) -> Unit,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
): SwipeableState<T> {
    // Remembered without keys, so value and animationSpec only seed the state at first
    // composition. Later values arrive through the LaunchedEffect below.
    val swipeableState = remember {
        SwipeableState(
            initialValue = value,
            animationSpec = animationSpec,
            confirmStateChange = { true },
        )
    }
    val forceAnimationCheck = remember { mutableStateOf(false) }
    // Keyed on both value and the flag, so it runs for each new value and also when the flag
    // flips. For example, a swipe leaves the state at true but the caller keeps false, the flag
    // toggles, and this effect animates back to false.
    LaunchedEffect(value, forceAnimationCheck.value) {
        if (value != swipeableState.currentValue) {
            swipeableState.animateTo(value)
        }
    }
    // Runs each time the state settles on a new anchor, including ones it reached by animating to
    // value, which the equality check then ignores.
    DisposableEffect(swipeableState.currentValue) {
        if (value == swipeableState.currentValue) {
            onDispose {}
        } else {
            // Report the swiped value and re-run the animation in case the caller keeps the old value
            onValueChange(swipeableState.currentValue)
            // The flag is toggled rather than set, so its key changes on every reported swipe.
            forceAnimationCheck.value = !forceAnimationCheck.value
            onDispose {}
        }
    }
    return swipeableState
}

package belrevia.core.utils.presentation.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Click on a small element (an icon): the ripple is drawn unbounded, around the element.
 */
fun Modifier.customClickable(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(bounded = false),
        onClick = onClick,
    )
}

/**
 * Click on an area (a tile, an overlay): the ripple fills the area.
 */
fun Modifier.clickableArea(action: () -> Unit): Modifier = clickable(onClick = action)

/**
 * Click without any ripple.
 */
fun Modifier.noRippleClickable(onClickAction: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClickAction,
    )
}

/**
 * Tap detected by the gesture detector: no focus, no ripple, no semantics.
 */
fun Modifier.tappable(onTap: () -> Unit): Modifier = pointerInput(onTap) {
    detectTapGestures(onTap = { onTap() })
}

/**
 * Plain click with the theme's ripple.
 */
fun Modifier.simpleClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

/**
 * Mirrors the element horizontally in a right-to-left layout (arrows, back icons).
 */
fun Modifier.rtlMirror(layoutDirection: LayoutDirection): Modifier =
    if (layoutDirection == LayoutDirection.Rtl) scale(scaleX = -1f, scaleY = 1f) else this

/**
 * Same as [rtlMirror].
 */
fun Modifier.rtlMirrorModifier(layoutDirection: LayoutDirection): Modifier = rtlMirror(layoutDirection)

/**
 * The search field on a gray rounded background: its content (text, cursor, selection handles'
 * highlight) is clipped to the same 10 dp rounded shape as the background.
 */
fun Modifier.grayPlaceholderSpellCheckTextField(): Modifier = clip(RoundedCornerShape(10.dp))

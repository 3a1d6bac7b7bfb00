package belrevia.core.utils.presentation.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.LayoutDirection

/**
 * Mirrors a directional icon (a back arrow) in right-to-left layouts.
 */
fun Modifier.rtlMirrorModifier(layoutDirection: LayoutDirection): Modifier =
    if (layoutDirection == LayoutDirection.Rtl) scale(scaleX = -1f, scaleY = 1f) else this

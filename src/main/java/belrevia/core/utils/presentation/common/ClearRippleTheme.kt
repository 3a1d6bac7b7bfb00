/*
 * Compose ripple theme that hides the touch ripple, so any indication using it draws nothing.
 */
package belrevia.core.utils.presentation.common

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ClearRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = Color.Transparent

    /**
     * All four interaction states get alpha 0, so even a non-transparent color would stay
     * invisible.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleAlpha(
            draggedAlpha = 0.0f,
            focusedAlpha = 0.0f,
            hoveredAlpha = 0.0f,
            pressedAlpha = 0.0f
        )
}

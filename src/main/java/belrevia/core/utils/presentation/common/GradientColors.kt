package belrevia.core.utils.presentation.common

import androidx.compose.ui.graphics.Color

/**
 * Colours given as "#RRGGBB,#RRGGBB,..."; a part that is no colour is left out.
 */
fun parseGradientColors(colors: String): List<Color> =
    colors.split(",").mapNotNull { part ->
        runCatching { Color(android.graphics.Color.parseColor(part.trim())) }.getOrNull()
    }

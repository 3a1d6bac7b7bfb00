package belrevia.feature.advertising.impl.presentation

import androidx.compose.ui.graphics.Color

/**
 * The background of a promo item: mainColor as the server gives it ("#RRGGBB"), or a gradient
 * when gradientColors holds two colours or more.
 */
data class PromoBackground(
    val mainColor: String,
    val gradientColors: List<Color>,
)

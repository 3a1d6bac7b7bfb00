/*
 * Draws an empty full-width Box whose height is loadingHeight in dp, so 120f gives 120.dp, and it
 * holds space with no content.
 */
package belrevia.feature.widget_favorite_members.impl.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height

@Composable
fun Loading(
    loadingHeight: Float,
) {
    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(loadingHeight.dp),
    ) {}
}

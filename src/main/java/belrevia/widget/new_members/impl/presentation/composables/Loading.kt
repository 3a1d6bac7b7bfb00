/*
 * Draws only an empty box spanning full width at the given height, so it holds that space in the
 * layout without showing content.
 */
package belrevia.widget.new_members.impl.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height

@Composable
fun Loading(
    height: Dp
) {
    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(height)
    ) {

    }
}

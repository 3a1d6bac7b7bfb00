/*
 * Shows the large background with a centred spinner, in the same full-size shell as Error but
 * without text.
 */
package belrevia.feature.widget_favorite_members.impl.presentation.large.loading

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import belrevia.feature.widget_favorite_members.R

/** The large widget while the favourites load; a tap loads them again. */
@Composable
fun Loading(onClick: () -> Unit) {
    // The whole box is clickable, so a tap anywhere during loading runs onClick.
    Box(
        modifier = GlanceModifier.fillMaxSize()
            .background(ImageProvider(R.drawable.favorite_members_large_background))
            .clickable(onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The indicator keeps its default size and colour. Nothing here stops it; the caller
        // replaces this composable.
        CircularProgressIndicator()
    }
}

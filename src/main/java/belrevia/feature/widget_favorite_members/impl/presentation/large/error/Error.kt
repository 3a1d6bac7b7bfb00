/*
 * Fills the whole widget with the large background and one centred white message. The entire
 * surface acts as a single tap target for the caller's onClick.
 */
package belrevia.feature.widget_favorite_members.impl.presentation.large.error

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import belrevia.feature.widget_favorite_members.R

/** The large widget's message (signed out, no favourites, an error); a tap runs [onClick]. */
@Composable
fun Error(message: String, onClick: () -> Unit) {
    // The clickable modifier sits on the fillMaxSize box, so no part of the widget ignores a tap.
    Box(
        modifier = GlanceModifier.fillMaxSize()
            .background(ImageProvider(R.drawable.favorite_members_large_background))
            .clickable(onClick),
        contentAlignment = Alignment.Center,
    ) {
        // TextAlign.Center keeps each line of a wrapping message centred, not just the text block.
        Text(message, style = TextStyle(color = ColorProvider(Color.White), fontSize = 15.sp, textAlign = TextAlign.Center))
    }
}

/*
 * Draws a tappable Glance tile of the width passed in that fills the available height. Inside it,
 * a rounded box with a colour resource as background centres a white, 15 sp string resource.
 * Tapping anywhere on the tile runs the ActionCallback class given by the caller.
 */
package belrevia.feature.widget_favorite_members.impl.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import belrevia.feature.widget_favorite_members.R

/**
 * The callback is taken as a class, not a lambda, because actionRunCallback needs the class so
 * Glance can create and run it when the tile is tapped.
 */
@Composable
fun NotAuthorized(width: Dp, onClickActionClass: Class<out ActionCallback>) {
    // Glance's LocalContext supplies the Context that reads the string resource used as the label
    // below.
    val context = LocalContext.current

    // The click modifier sits on the outer box, so the whole tile area reacts to taps, including
    // the 4 dp padding around the coloured box.
    Box(
        modifier = GlanceModifier
            .fillMaxHeight()
            .width(width)
            .clickable(actionRunCallback(onClickActionClass)),
    ) {
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .cornerRadius(20.dp)
                .padding(4.dp)
                .background(R.color.a),
            contentAlignment = Alignment.Center
        ) {
            // fillMaxHeight on the text lets it take the box's full height, while TextAlign.Center
            // centres it across the width.
            Text(
                text = context.getString(R.string.a),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                ),
                modifier = GlanceModifier.fillMaxHeight()
            )
        }
    }
}

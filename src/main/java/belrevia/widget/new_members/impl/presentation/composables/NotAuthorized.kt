/*
 * Draws a tappable placeholder for when the user is not authorized: a full-width box of the given
 * height holding a rounded, colored panel with a centered message. A tap anywhere runs the
 * ActionCallback class passed in, which Glance instantiates itself.
 */
package belrevia.widget.new_members.impl.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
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
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import belrevia.widget.new_members.R

@Composable
internal fun NotAuthorized(height: Float, onClickActionClass: Class<out ActionCallback>) {
    // The height argument is read as dp. The click handler sits on this outer box, so the whole
    // area responds, not just the panel.
    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(height.dp)
            .clickable(
                actionRunCallback(onClickActionClass)
            )
    ) {
        // Fills the outer box, so its size follows the height argument. The background comes from
        // a color resource, not a fixed value.
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .cornerRadius(20.dp)
                .padding(4.dp)
                .background(
                    R.color.not_authorized_background
                ),
            contentAlignment = Alignment.Center
        ) {
            // Reads the message through the Glance LocalContext when the widget is composed.
            Text(
                text = LocalContext.current.getString(R.string.not_authorized_message),
                modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

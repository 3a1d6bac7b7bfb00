/*
 * Draws a widget placeholder for when there is nothing to show. It is a full-width block of the
 * given height, holding an inner rounded box tinted R.color.a that centres white 15sp text from
 * R.string.d. A tap anywhere on the block runs the ActionCallback class the caller passes in.
 */
package belrevia.feature.widget_favorite_members.impl.presentation.composables

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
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
import belrevia.feature.widget_favorite_members.R

/**
 * The callback is passed as a class, not an instance, because actionRunCallback builds its action
 * from the class. Glance creates the callback itself when the tap arrives, so the class needs a
 * no-argument constructor.
 */
@Composable
fun EmptyResult(size: Dp, onClickActionClass: Class<out ActionCallback>) {
    // The Glance Text here takes a plain String, so the string resource is resolved through the
    // widget's Context.
    val context = LocalContext.current

    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(size)
            .clickable(actionRunCallback(onClickActionClass)),
        content = {
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .cornerRadius(20.dp)
                    .padding(4.dp)
                    .background(R.color.a),
                contentAlignment = Alignment.Center,
                content = {
                    Text(
                        context.getString(R.string.d),
                        modifier = GlanceModifier.fillMaxWidth(),
                        style = TextStyle(
                            color = ColorProvider(Color.White),
                            fontSize = 15.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                }
            )
        }
    )
}

/*
 * Renders the body shown when a load finds no new members: a centred white message inside a
 * rounded panel whose height is the given size. Tapping anywhere in the area starts the given
 * ActionCallback class through actionRunCallback. The callback class is chosen by the caller.
 */
package belrevia.widget.new_members.impl.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.layout.Box
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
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
internal fun EmptyResult(size: Dp, onClickActionClass: Class<out ActionCallback>) {
    val context = LocalContext.current

    // The click sits on this outer box, so the whole fillMaxWidth-by-size area reacts to a tap,
    // not just the message text.
    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(height = size)
            .clickable(onClick = actionRunCallback(callbackClass = onClickActionClass)),
    ) {
        // The inner box fills its parent and adds the 20 dp rounding, 4 dp padding and content
        // background, then centres the message.
        Box(
            modifier = GlanceModifier.fillMaxSize().cornerRadius(20.dp).padding(4.dp).background(R.color.content_background),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = context.getString(R.string.empty_result_message),
                modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                )
            )
        }
    }
}

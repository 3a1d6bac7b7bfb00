/*
 * Draws a widget error state. It is a full-width block of the given height holding a rounded box
 * tinted R.color.a. Inside it, a column centres white 15sp text from R.string.b, a 16dp gap and a
 * refresh icon from R.mipmap.b. Unlike the empty state, only the icon can be tapped, and it fires
 * the ready-made Action the caller supplies rather than an ActionCallback class.
 */
package belrevia.feature.widget_favorite_members.impl.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.AndroidResourceImageProvider
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import belrevia.feature.widget_favorite_members.R

@Composable
fun Error(size: Dp, onClickAction: Action) {
    val context = LocalContext.current

    // The outer box has no clickable modifier, so taps on the text or the background do nothing.
    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(size),
        content = {
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .cornerRadius(20.dp)
                    .padding(4.dp)
                    .background(R.color.a),
                contentAlignment = Alignment.Center,
                content = {
                    Column(
                        modifier = GlanceModifier.fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // fillMaxWidth together with TextAlign.Center keeps the message centred
                        // even when it wraps onto several lines.
                        Text(
                            context.getString(R.string.b),
                            modifier = GlanceModifier.fillMaxWidth(),
                            style = TextStyle(
                                color = ColorProvider(Color.White),
                                fontSize = 15.sp,
                                textAlign = TextAlign.Center
                            )
                        )
                        // Fixed 16dp gap between the message and the icon; the column centres the
                        // pair as a single group.
                        Spacer(modifier = GlanceModifier.height(16.dp))

                        // This is the only tap target in the layout. onClickAction is applied
                        // unchanged, so what the tap triggers is decided entirely by the caller.
                        Image(
                            provider = AndroidResourceImageProvider(R.mipmap.b),
                            contentDescription = "Refresh",
                            modifier = GlanceModifier.clickable(onClick = onClickAction)
                        )
                    }
                }
            )
        }
    )
}

/*
 * Renders the error body: a rounded panel whose height is the given size, holding a centred error
 * message above a refresh icon. The panel itself does not react to taps. Only the icon carries the
 * click, and it runs the prebuilt Action the caller passes in, so the retry behaviour is set by
 * the caller. Apart from that, the framing matches the empty-result body.
 */
package belrevia.widget.new_members.impl.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.layout.Box
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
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
import belrevia.widget.new_members.R

@Composable
internal fun Error(size: Dp, onClickAction: Action) {
    val context = LocalContext.current

    // Unlike EmptyResult, this outer box has no clickable modifier, so a tap outside the refresh
    // icon does nothing.
    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(height = size),

        ) {

        Box(
            modifier = GlanceModifier.fillMaxSize().cornerRadius(20.dp).padding(4.dp).background(R.color.content_background),
            contentAlignment = Alignment.Center,
        ) {
            // The column fills the panel and centres on both axes, so the message and icon stay
            // together in the middle at any size.
            Column(
                modifier = GlanceModifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Text(
                    text = context.getString(R.string.error_message),
                    modifier = GlanceModifier.fillMaxWidth(),
                    style = TextStyle(
                        color = ColorProvider(Color.White),
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                    )
                )

                // A fixed 16 dp gap separates the message from the icon whatever the size is. A
                // very small size can therefore leave too little height for both.
                Spacer(modifier = GlanceModifier.height(16.dp))

                // This icon is the only tap target in the error body, and it runs the Action
                // passed in as onClickAction.
                Image(
                    modifier = GlanceModifier.clickable(onClick = onClickAction),
                    provider = ImageProvider(R.mipmap.ic_refresh),
                    contentDescription = "Refresh"
                )
            }
        }
    }
}

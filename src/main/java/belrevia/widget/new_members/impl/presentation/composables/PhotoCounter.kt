/*
 * Draws a small translucent black pill holding a photo icon followed by a number. The pill is
 * sized to its content. The count is shown as plain digits, with no formatting or upper limit.
 */
package belrevia.widget.new_members.impl.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentSize
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import belrevia.widget.new_members.R

@Composable
internal fun PhotoCounter(count: Int) {
    Row(
        modifier = GlanceModifier
            .wrapContentSize()
            .background(
                Color.Black.copy(alpha = 0.7f)
            )
            .cornerRadius(6.dp)
            .padding(
                horizontal = 4.dp,
                vertical = 1.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so it has no content description for accessibility services.
        Image(
            provider = ImageProvider(R.mipmap.ic_photo_counter),
            contentDescription = null
        )

        // Keeps a 1dp gap between the icon and the number.
        Spacer(modifier = GlanceModifier.width(1.dp))

        // Setting maxLines to 1 keeps long counts such as 12345 from wrapping inside the pill.
        Text(
            text = count.toString(),
            style = TextStyle(
                color = ColorProvider(Color.White),
                fontSize = 10.sp
            ),
            maxLines = 1
        )
    }
}

/*
 * Draws a small badge that shows an icon from a mipmap resource followed by a number, on a rounded
 * background of black at 70% opacity. The row wraps its content, so the badge widens as the count
 * gains digits.
 */
package belrevia.feature.widget_favorite_members.impl.presentation.composables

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
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentSize
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import belrevia.feature.widget_favorite_members.R

@Composable
fun PhotoCounter(
    count: Int
) {
    Row(
        modifier = GlanceModifier
            .wrapContentSize()
            .background(Color.Black.copy(alpha = 0.7f))
            .cornerRadius(6.dp)
            .padding(horizontal = 4.dp, vertical = 1.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            provider = ImageProvider(R.mipmap.d),
            contentDescription = null
        )
        // A 1 dp spacer keeps the icon and the number from touching.
        Spacer(modifier = GlanceModifier.size(1.dp))
        // The count is shown as toString gives it, so -3 appears as "-3". maxLines = 1 keeps a
        // long number such as 12345 on one line.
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

/*
 * Draws the shared frame of the favorite-members widget with Glance: a background image, a
 * one-line white title beside the app icon, a spacer, and then a body chosen by the widget's
 * current status. Callers pass the sizes and the retry action, and supply successContent to lay
 * out the item list, so different layouts can reuse this frame. The status and the activity class
 * are read from the FavoriteMembersWidget receiver.
 */
package belrevia.feature.widget_favorite_members.impl.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.AndroidResourceImageProvider
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import belrevia.feature.widget_favorite_members.R
import belrevia.feature.widget_favorite_members.impl.presentation.FavoriteMembersWidget
import belrevia.feature.widget_favorite_members.impl.domain.models.FavoriteMembersWidgetItem

@Composable
internal fun FavoriteMembersWidget.BaseContent(
    modifier: GlanceModifier,
    iconSize: Float,
    spacerHeight: Float,
    errorOnClickAction: Action,
    successContent: @Composable ColumnScope.(items: List<FavoriteMembersWidgetItem>) -> Unit
) {
    // The Glance context is needed to resolve the title string resource.
    val context = LocalContext.current
    Column(
        modifier = modifier.background(ImageProvider(R.drawable.e)),
        verticalAlignment = Alignment.Top
    ) {
        // Header: widget title followed by the app icon
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val text = context.getString(R.string.c)
            // defaultWeight lets the title take the width the icon leaves free, and maxLines = 1
            // keeps a long title on one line.
            Text(
                text = text,
                modifier = GlanceModifier.defaultWeight(),
                style = TextStyle(
                    color = ColorProvider(Color.White), fontSize = 17.sp
                ),
                maxLines = 1
            )
            Image(
                provider = AndroidResourceImageProvider(resId = R.drawable.c),
                contentDescription = "App Icon"
            )
        }

        // spacerHeight and iconSize arrive as plain floats and are converted to dp here, so
        // callers give dp amounts.
        Spacer(modifier = GlanceModifier.height(spacerHeight.dp))

        when (val status = uiData.status) {
            is UIData.Status.Success -> {
                // Only elements that are FavoriteMembersWidgetItem reach successContent, so a
                // status holding three entries with one of another type passes two.
                successContent(status.items.filterIsInstance<FavoriteMembersWidgetItem>())
            }

            is UIData.Status.NoResult -> {
                EmptyResult(iconSize.dp, activityClass)
            }

            UIData.Status.NotAuthorized -> {
                NotAuthorized(iconSize.dp, activityClass)
            }

            UIData.Status.Error -> {
                Error(iconSize.dp, errorOnClickAction)
            }

            UIData.Status.Loading -> {
                // Loading gets the raw float size, while the other states get a dp value.
                Loading(iconSize)
            }

            else -> {}
        }
    }
}

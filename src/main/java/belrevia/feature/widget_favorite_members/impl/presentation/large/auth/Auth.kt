/*
 * Lays out the success state of the large widget as a fixed-size column with a background, with a
 * header row on top and an item column beneath. Every width, height and padding comes from
 * LargeCorrectSizeHolder. Taps on the widget as a whole go to onClickWidget, and the Int callback
 * is handed on unchanged to AuthItems.
 */
package belrevia.feature.widget_favorite_members.impl.presentation.large.auth

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width

import belrevia.feature.widget_favorite_members.R
import belrevia.feature.widget_favorite_members.impl.domain.models.FavoriteWidgetItem
import belrevia.feature.widget_favorite_members.impl.presentation.large.LargeCorrectSizeHolder

@Composable
fun Auth(
    items: List<FavoriteWidgetItem>,
    onClickWidget: () -> Unit,
    onClickItem: (Int) -> Unit,
) {
    // Read once here and passed to AuthHeader, so the header does not look it up itself.
    val context = LocalContext.current

    // The outer column takes the holder's full widget size and is clickable as a whole; its start
    // and end padding share horizontalPadding, while top and bottom padding come from separate
    // values.
    Column(
        modifier = GlanceModifier
            .width(LargeCorrectSizeHolder.widgetWidth())
            .height(LargeCorrectSizeHolder.widgetHeight())
            .background(ImageProvider(R.drawable.favorite_members_large_background))
            .clickable(block = { onClickWidget() })
            .padding(
                start = LargeCorrectSizeHolder.horizontalPadding(),
                top = LargeCorrectSizeHolder.topPadding(),
                end = LargeCorrectSizeHolder.horizontalPadding(),
                bottom = LargeCorrectSizeHolder.bottomPadding(),
            ),
        verticalAlignment = Alignment.Top,
    ) {
        // The header row and the item column below both use contentWidth, so their widths match.
        Row(
            modifier = GlanceModifier
                .width(LargeCorrectSizeHolder.contentWidth())
                .height(LargeCorrectSizeHolder.headerHeight()),
            verticalAlignment = Alignment.Top,
        ) {
            AuthHeader(context)
        }

        // The item column's height comes from itemsHeight, and AuthItems gets the list and
        // callback exactly as passed in.
        Column(
            modifier = GlanceModifier
                .width(LargeCorrectSizeHolder.contentWidth())
                .height(LargeCorrectSizeHolder.itemsHeight()),
        ) {
            AuthItems(items, onClickItem)
        }
    }
}

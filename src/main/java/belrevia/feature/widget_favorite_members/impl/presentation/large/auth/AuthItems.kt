/*
 * Lays out the first favourites as equal-width tap targets in one row. Each tap handler is taken
 * from a list of per-slot click builders, indexed by the item's position.
 */
package belrevia.feature.widget_favorite_members.impl.presentation.large.auth

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import belrevia.feature.widget_favorite_members.impl.domain.models.FavoriteWidgetItem

/** Up to four favourites in a row, "name, age"; a tap on one opens that member. */
@Composable
fun AuthItems(items: List<FavoriteWidgetItem>, onClickItem: (Int) -> Unit) {
    // The length of this list caps how many items show. Each entry is built from the whole item
    // list and onClickItem, and the slot order matters because the position indexes into it.
    val clicks = listOf(
        AuthFirstItemClick(items, onClickItem),
        AuthSecondItemClick(items, onClickItem),
        AuthThirdItemClick(items, onClickItem),
        AuthFourthItemClick(items, onClickItem),
    )
    Row(modifier = GlanceModifier.fillMaxSize()) {
        // With six items only the first four show. With two items, each Box takes half the row
        // through defaultWeight. An empty list draws an empty row.
        items.take(clicks.size).forEachIndexed { position, item ->
            Box(
                modifier = GlanceModifier.defaultWeight().fillMaxHeight().clickable { clicks[position](position) },
                contentAlignment = Alignment.Center,
            ) {
                // Both the Box alignment and TextAlign centre the text, so a label that wraps onto
                // two lines stays centred.
                Text(
                    "${item.name}, ${item.age}",
                    style = TextStyle(color = ColorProvider(Color.White), fontSize = 13.sp, textAlign = TextAlign.Center)
                )
            }
        }
    }
}

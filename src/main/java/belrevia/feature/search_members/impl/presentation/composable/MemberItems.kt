/*
 * Lays out search results as a fixed-column lazy grid of 3:4 cards, drawing each item as a member
 * cell or a promo cell by its type. The two public entry points differ only in column count and
 * title size, and both delegate to MembersGrid. The grid uses the caller's LazyGridState, so the
 * caller can watch scrolling. Clicks on any card go to onClickItem with the item, and a full-width
 * progress row follows the items while loading is true.
 */
package belrevia.feature.search_members.impl.presentation.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.resources.blockBackground
import belrevia.core.resources.progressIndicator
import belrevia.core.resources.textPrimary
import belrevia.feature.search_members.impl.presentation.ItemUIData
import coil.compose.AsyncImage

/** The members grid in two columns; a progress row closes it while the next page loads. */
@Composable
fun MemberTwoColumnItem(
    state: LazyGridState,
    items: List<ItemUIData>,
    loading: Boolean,
    onClickItem: (ItemUIData) -> Unit,
) = MembersGrid(state, 2, 14.sp, items, loading, onClickItem)

/** The members grid in three columns, with smaller titles. */
@Composable
fun MemberThreeColumnItem(
    state: LazyGridState,
    items: List<ItemUIData>,
    loading: Boolean,
    onClickItem: (ItemUIData) -> Unit,
) = MembersGrid(state, 3, 12.sp, items, loading, onClickItem)

/**
 * The state is passed in, not remembered here, so the same state can serve both layouts and keeps
 * the scroll position when the column count changes.
 */
@Composable
private fun MembersGrid(
    state: LazyGridState,
    columns: Int,
    titleSize: TextUnit,
    items: List<ItemUIData>,
    loading: Boolean,
    onClickItem: (ItemUIData) -> Unit,
) {
    // Content padding and spacing are 4dp on both axes; with Fixed columns, each cell's width is
    // the grid width less the gaps, divided by columns.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        state = state,
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Keys must be unique across items, since a lazy grid rejects duplicate keys; contentType
        // lets compositions be reused only between items of the same kind.
        items(items, key = { it.key }, contentType = { it.contentType }) { item ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.75f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colors.blockBackground)
                    .clickable { onClickItem(item) }
            ) {
                // Members and promos alike reach onClickItem through the Box above, so the caller
                // decides what a promo tap does.
                when (item) {
                    is ItemUIData.Member -> MemberCell(item, titleSize)
                    is ItemUIData.Promo -> PromoCell(item, titleSize)
                }
            }
        }
        if (loading) {
            // maxLineSpan makes the progress row fill a whole line at any column count. The row
            // also counts in totalItemsCount, so 60 items while loading report 61.
            item(span = { GridItemSpan(maxLineSpan) }) {
                Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(28.dp),
                        color = MaterialTheme.colors.progressIndicator,
                        strokeWidth = 2.dp
                    )
                }
            }
        }
    }
}

/** The first photo over the gender's silhouette, the name and age below, a dot when online. */
@Composable
private fun MemberCell(item: ItemUIData.Member, titleSize: TextUnit) {
    Box(Modifier.fillMaxSize()) {
        // When photoUrls is empty, the model is null and the fallback is shown; while loading the
        // placeholder is shown, and on failure the error painter, all the same silhouette.
        AsyncImage(
            model = item.photoUrls.firstOrNull(),
            contentDescription = null,
            placeholder = painterResource(item.placeholderSilhouetteResId),
            error = painterResource(item.placeholderSilhouetteResId),
            fallback = painterResource(item.placeholderSilhouetteResId),
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(),
        )
        // This is drawn after the image in the Box, so the translucent band lies over the photo's
        // bottom edge.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.4f))
                .padding(horizontal = 6.dp, vertical = 4.dp)
        ) {
            // The title is kept to one ellipsized line, so a long title does not make the band
            // taller.
            Text(item.title, color = Color.White, fontSize = titleSize, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // An empty distance leaves out the second line instead of drawing a blank one.
            if (item.distance.isNotEmpty()) {
                Text(item.distance, color = Color.White, fontSize = 11.sp, maxLines = 1)
            }
        }
        // The online dot is drawn last so it stays above the photo.
        if (item.isOnline) {
            Box(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp)
                    .size(10.dp)
                    .clip(CircleShape)
                    .background(Color(0xFF4CAF50))
            )
        }
    }
}

/** A promo in the grid: its picture and text. */
@Composable
private fun PromoCell(item: ItemUIData.Promo, titleSize: TextUnit) {
    Column(Modifier.fillMaxSize().padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // weight(1f) gives the image all the height the text leaves, and the text takes up to two
        // lines.
        AsyncImage(
            model = item.imageUrl,
            contentDescription = null,
            modifier = Modifier.weight(1f).fillMaxWidth(),
        )
        Text(item.text, color = MaterialTheme.colors.textPrimary, fontSize = titleSize, maxLines = 2)
    }
}

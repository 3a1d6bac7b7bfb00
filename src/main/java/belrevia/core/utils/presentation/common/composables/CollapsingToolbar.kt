/*
 * Pairs a fixed 56 dp toolbar row with a LazyColumn that holds the optional header as its first
 * item, so the header scrolls with the content. One LazyListState links the two: the toolbar reads
 * it to decide whether to show the title and badge. The caller's content items follow the header
 * in the same list.
 */
package belrevia.core.utils.presentation.common.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A toolbar over a list whose first item is the header; the title shows in the toolbar once the
 * header has scrolled away (or when there is none).
 */
@Composable
fun CollapsingToolbar(
    title: String,
    badgeImage: Int?,
    navigationButtonImage: Int,
    contextMenuButtonImage: Int,
    isHeaderExist: Boolean,
    verticalArrangement: Arrangement.Vertical,
    header: (@Composable () -> Unit)?,
    onNavigationButtonClick: () -> Unit,
    onContextMenuButtonClick: () -> Unit,
    content: LazyListScope.() -> Unit,
) {
    // This is the only link between the list and the toolbar row.
    val listState = rememberLazyListState()
    // derivedStateOf recomposes readers only when the Boolean flips, not on every scrolled pixel.
    // Keying on isHeaderExist rebuilds it when that flag changes. The flag is read apart from
    // header: with the flag true and no header, the first content item plays the header's part.
    // For example, while the header is even partly visible, firstVisibleItemIndex is 0 and the
    // title stays empty; at 1 the title shows.
    val isCollapsed by remember(isHeaderExist) {
        derivedStateOf { !isHeaderExist || listState.firstVisibleItemIndex > 0 }
    }
    // The Column measures the toolbar row first, so the list below gets the remaining height.
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This button calls its callback whether the bar is collapsed or not.
            IconButton(onClick = onNavigationButtonClick) {
                Image(painter = painterResource(navigationButtonImage), contentDescription = null)
            }
            // An empty string keeps the Text and its weight in place, so the buttons do not move
            // when the title appears.
            Text(
                text = if (isCollapsed) title else "",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.onSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The badge shows only while collapsed and when an image id is given.
            if (isCollapsed && badgeImage != null) {
                Image(painter = painterResource(badgeImage), contentDescription = null)
            }
            // Stays at the end of the row, since the weighted title takes the space between the
            // buttons.
            IconButton(onClick = onContextMenuButtonClick) {
                Image(painter = painterResource(contextMenuButtonImage), contentDescription = null)
            }
        }
        // fillMaxSize here takes only the height left after the toolbar row.
        LazyColumn(state = listState, verticalArrangement = verticalArrangement, modifier = Modifier.fillMaxSize()) {
            // Content items must not reuse this key, because LazyColumn throws on duplicate keys.
            if (header != null) item(key = "CollapsingToolbarHeader") { header() }
            // With a header present, content items start at index 1, which is what isCollapsed
            // counts on.
            content()
        }
    }
}

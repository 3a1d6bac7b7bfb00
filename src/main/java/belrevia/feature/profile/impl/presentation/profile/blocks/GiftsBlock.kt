/*
 * Renders the gifts section of a profile as a horizontal row of gift thumbnails followed by a
 * button that sends a gift. Tapping a thumbnail stores that gift in one selection state shared by
 * all row cells. Each cell shows its anchored popup when its item id matches the selection, and
 * dismissing the popup clears the selection again. The popup content depends on the gift's private
 * flag: private gifts show only the title, and the others show an avatar, the title and an
 * optional subtitle. When the list is empty, the row and its spacer are skipped, but the send
 * button is still drawn.
 */
package belrevia.feature.profile.impl.presentation.profile.blocks

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.resources.blockBackground
import belrevia.core.resources.primaryText
import belrevia.core.resources.secondaryText
import belrevia.core.utils.presentation.common.RoundedButton
import androidx.compose.foundation.clickable
import belrevia.core.utils.presentation.common.composables.AnchorPopup
import belrevia.core.utils.presentation.common.composables.ImageUrl
import belrevia.feature.profile.R
import kotlin.math.min

@Composable
fun GiftsBlock(
    items: List<GiftBlockItem>,
    onClickSendGiftButton: () -> Unit
) {
    // Holds the gift whose popup is open, and null means no popup is open. Popup visibility is
    // matched by id, so items that share an id would all show their popups together.
    val selectedItem = remember { mutableStateOf<GiftBlockItem?>(null) }
    // The width and height values are written from the onPlaced callback of every thumbnail. Each
    // placement overwrites them, so they hold the values of whichever cell was placed last.
    var width by remember { mutableIntStateOf(0) }
    var height by remember { mutableIntStateOf(0) }
    val configuration = LocalConfiguration.current
    // Each thumbnail side is one fifth of the smaller screen dimension, in dp. For example, a 360
    // by 800 dp screen gives 72 dp. The value is remembered against the configuration, so rotating
    // the screen or resizing the window recomputes it.
    val imageSize = remember(configuration) {
        val minScreenSize = min(configuration.screenWidthDp, configuration.screenHeightDp)
        (minScreenSize.toFloat() / 5.0f).dp.value
    }
    val colors = MaterialTheme.colors
    // Emitted before ProfileBlock, this spacer separates the gifts section from whatever precedes
    // it.
    Spacer(modifier = Modifier.height(20.dp))
    ProfileBlock(
        blockImage = painterResource(id = R.mipmap.ic_gifts_block),
        blockName = stringResource(R.string.gifts_block_title)
    ) {
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With an empty list, neither the row nor the 4 dp spacer below it is emitted, so the
            // send button sits directly under the block header.
            if (items.isNotEmpty()) {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Cells are addressed by position in the list. Each cell reads its item from
                    // the same list that was passed in.
                    items(items.size) { index ->
                        val item = items[index]
                        Box {
                            // Visibility is derived on each recomposition by comparing ids, so
                            // selecting a different gift hides the previous popup without any
                            // extra state.
                            val shouldShowPopup = selectedItem.value?.id == item.id
                            ImageUrl(
                                modifier = Modifier
                                    .size(imageSize.dp)
                                    .clickable {
                                        // Tapping replaces any earlier selection. Tapping the gift
                                        // whose popup is already open keeps the same selection.
                                        selectedItem.value = item
                                    }
                                    // Remembers the parent's width and the image's height once placed
                                    .onPlaced {
                                        // The parent width falls back to 0 when the parent layout
                                        // coordinates are null.
                                        width = it
                                            .parentLayoutCoordinates
                                            ?.size
                                            ?.width ?: 0
                                        height = it.size.height
                                    },
                                url = item.thumbnailUrl,
                            )

                            // onDismiss resets the shared selection to null, so a later tap on the
                            // same gift opens its popup again.
                            AnchorPopup(
                                isShow = shouldShowPopup,
                                onDismiss = {
                                    selectedItem.value = null
                                },
                                popup = {
                                    if (item.isPrivate) {
                                        // Private gifts show only their title, without the avatar
                                        // or the subtitle.
                                        PrivateGiftDetailsContent(item.title)
                                    } else {
                                        GiftDetailsContent(
                                            isMale = item.isMale,
                                            imageUrl = item.imageUrl,
                                            title = item.title,
                                            subtitle = item.subtitle
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(4.dp))
            }
            // RoundedButton passes a Boolean to the content lambda. The send-gift icon is drawn
            // only when that value is false.
            RoundedButton(
                modifier = Modifier.wrapContentWidth(),
                text = stringResource(R.string.send_gift),
                fontSize = 14.sp,
                allCaps = false,
                onClick = onClickSendGiftButton,
                content = {
                    if (!it) {
                        Image(
                            modifier = Modifier.padding(start = 16.dp, end = 2.dp),
                            painter = painterResource(id = R.mipmap.ic_send_gift),
                            contentDescription = null
                        )
                    }
                }
            )
        }
    }
}

/**
 * Builds the popup card for a non-private gift. The card places an avatar on the left, with the
 * title and an optional subtitle stacked to its right. It uses a rounded, shadowed card that has
 * more padding at the bottom than at the top.
 */
@Composable
private fun GiftDetailsContent(
    isMale: Boolean,
    imageUrl: String,
    title: String,
    subtitle: String
) {
    val colors = MaterialTheme.colors
    // The shadow is applied before the background so that both follow the same 12 dp rounded
    // shape. Padding comes last, so it insets the content inside the coloured area.
    Row(
        modifier = Modifier
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(12.dp)
            )
            .background(
                colors.blockBackground,
                RoundedCornerShape(12.dp)
            )
            .padding(
                start = 10.dp,
                end = 10.dp,
                top = 10.dp,
                bottom = 20.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty image URL falls back to a bundled avatar chosen by isMale. Both branches are
        // clipped to a 40 dp circle on the same avatar background colour.
        if (imageUrl.isNotEmpty()) {
            ImageUrl(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(colorResource(R.color.avatar_background)),
                url = imageUrl,
            )
        } else {
            Image(
                modifier = Modifier
                    .size(width = 40.dp, height = 40.dp)
                    .clip(CircleShape)
                    .background(colorResource(R.color.avatar_background)),
                painter = painterResource(id = if (isMale) R.mipmap.ic_avatar_male else R.mipmap.ic_avatar_female),
                contentDescription = null,
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = TextStyle(
                    color = colors.primaryText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            )
            // The 4 dp gap sits inside this check, so a gift without a subtitle leaves no empty
            // space under the title.
            if (subtitle.isNotEmpty()) {
                Spacer(modifier = Modifier.height(4.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_gift_subtitle),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = subtitle,
                        style = TextStyle(
                            color = colors.secondaryText,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        )
                    )
                }
            }
        }
    }
}

/**
 * Builds the popup card for a private gift. It uses the same rounded, shadowed card as the
 * non-private popup but shows only the centred title, with wider horizontal padding.
 */
@Composable
private fun PrivateGiftDetailsContent(
    title: String
) {
    val colors = MaterialTheme.colors
    Box(
        modifier = Modifier
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(12.dp)
            )
            .background(
                colors.blockBackground,
                RoundedCornerShape(12.dp)
            )
            .padding(
                start = 25.dp,
                top = 15.dp,
                end = 25.dp,
                bottom = 20.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = title,
            style = TextStyle(
                color = colors.primaryText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        )
    }
}

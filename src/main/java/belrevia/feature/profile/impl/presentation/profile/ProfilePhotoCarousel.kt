/*
 * Draws a square area that shows the member's photos, a single fallback photo, or a gender
 * placeholder. Over it sit the name row and the favourite star. The star and the per-photo gift
 * and report buttons only call back; what the star shows comes from the favorite parameter. Box
 * draws its children in order, so the overlays declared after the photos sit on top of them.
 */
package belrevia.feature.profile.impl.presentation.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.presentation.common.composables.ImageUrl
import belrevia.feature.profile.R

/**
 * The member's photos side by side, with the name, the online dot and the verified badge over
 * them, a star to add to or remove from the favourites, a gift button (with the shown photo's
 * position) and a button to report the shown photo. Without photos the gender's placeholder shows.
 */
@Composable
internal fun ProfilePhotoCarousel(
    name: String,
    isOnline: Boolean,
    photos: List<String>,
    isVerified: Boolean,
    userId: Int?,
    gender: Gender?,
    photoUrl: String?,
    favorite: Boolean,
    onReportPhotoClick: (photoId: Int?) -> Unit,
    onMakeFavoriteClick: () -> Unit,
    onSendGift: (position: Int) -> Unit,
) {
    // fillMaxWidth with aspectRatio(1f) makes the height equal the width: a 360dp-wide screen
    // gives a 360dp-tall area. The background colour shows behind images that are still loading
    // and around the placeholder.
    Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f).background(colorResource(R.color.avatar_background))) {
        // The photo list wins when it is non-empty. Otherwise listOfNotNull(photoUrl) yields one
        // item or none: photos [] with photoUrl "a" gives ["a"], and [] with null gives [].
        val shown = photos.ifEmpty { listOfNotNull(photoUrl) }
        if (shown.isEmpty()) {
            // Only Female picks the female placeholder; Male and a null gender both get the male
            // one.
            Image(
                painter = painterResource(if (gender is Gender.Female) R.mipmap.ic_avatar_female else R.mipmap.ic_avatar_male),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
        } else {
            LazyRow(modifier = Modifier.fillMaxSize()) {
                // position is the index within the shown list, starting at 0. With the fallback
                // single photo it is always 0.
                itemsIndexed(shown) { position, url ->
                    Box(modifier = Modifier.fillParentMaxWidth().aspectRatio(1f)) {
                        // Crop fills the square and cuts off whatever overflows in either
                        // direction.
                        ImageUrl(modifier = Modifier.fillMaxSize(), url = url, contentScale = ContentScale.Crop)
                        // The buttons are inside each item, so they scroll together with their
                        // photo.
                        Row(modifier = Modifier.align(Alignment.TopEnd)) {
                            IconButton(onClick = { onSendGift(position) }) {
                                Image(painter = painterResource(R.mipmap.ic_send_gift), contentDescription = null)
                            }
                            // The report button passes null as the photo id.
                            IconButton(onClick = { onReportPhotoClick(null) }) {
                                Icon(Icons.Filled.Warning, contentDescription = null, tint = Color.White)
                            }
                        }
                    }
                }
            }
        }
        // Unlike the buttons, this row is anchored to the outer box and stays put while the photos
        // scroll.
        Row(
            modifier = Modifier.align(Alignment.BottomStart).padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = name, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            if (isOnline) {
                // The spacer sits inside the condition, so the gap appears only together with the
                // online dot.
                Spacer(modifier = Modifier.width(8.dp))
                Box(modifier = Modifier.size(10.dp).background(Color(0xFF4CAF50), CircleShape))
            }
            if (isVerified) {
                Spacer(modifier = Modifier.width(8.dp))
                Image(painter = painterResource(R.mipmap.U), contentDescription = null)
            }
        }
        // A tap only reports; the star turns filled or outlined when the caller passes a new
        // favorite value.
        IconButton(onClick = onMakeFavoriteClick, modifier = Modifier.align(Alignment.BottomEnd)) {
            Icon(if (favorite) Icons.Filled.Star else Icons.Outlined.StarOutline, contentDescription = null, tint = Color.White)
        }
    }
}

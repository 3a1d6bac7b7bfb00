/*
 * Draws one cell of a widget row as a Glance composable, or an empty weighted gap when no item is
 * given. Tapping the cell runs the supplied ActionCallback class and passes the item id as a
 * string parameter. Inside the cell, stacked boxes put a photo or a gender-based drawable at the
 * bottom. Over it sit a top row with the photo count and icons, and a bottom row with the name,
 * the age and an online marker.
 */
package belrevia.feature.widget_favorite_members.impl.presentation.composables

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.AndroidResourceImageProvider
import androidx.glance.BitmapImageProvider
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.widget_favorite_members.R
import belrevia.feature.widget_favorite_members.impl.domain.models.FavoriteMembersWidgetItem

@Composable
fun RowScope.Item(
    modifier: GlanceModifier = GlanceModifier,
    item: FavoriteMembersWidgetItem?,
    bitmap: Bitmap?,
    actionCallbackClass: Class<out ActionCallback>,
) {
    // A null item still yields a weighted Spacer, so a partly filled row keeps every column the
    // same width.
    if (item != null) {
        // The id is sent as a String under this key name, so the ActionCallback class passed in
        // must read the same key and receives a String.
        val actionKey = ActionParameters.Key<String>("action-widget-key")

        // defaultWeight shares the row's width evenly among the weighted children of the same Row,
        // and the whole outer box is the click target.
        Box(
            modifier = modifier
                .defaultWeight()
                .clickable(
                    actionRunCallback(
                        actionCallbackClass,
                        actionParametersOf(actionKey to item.id.toString()),
                    ),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Glance Box draws its children in order, so the image comes first and the two later
            // boxes are drawn over it.
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .background(R.color.a)
                    .cornerRadius(12.dp),
            ) {
                // A loaded bitmap takes precedence, and without one the picture falls back to a
                // drawable chosen by gender.
                if (bitmap != null) {
                    Image(
                        provider = BitmapImageProvider(bitmap),
                        contentDescription = null,
                        modifier = GlanceModifier.fillMaxSize(),
                        contentScale = ContentScale.Fit,
                    )
                } else {
                    Image(
                        provider = ImageProvider(
                            when (item.gender) {
                                Gender.Female -> R.drawable.b
                                Gender.Male -> R.drawable.a
                            }
                        ),
                        contentDescription = null,
                        modifier = GlanceModifier.fillMaxSize(),
                        contentScale = ContentScale.Fit,
                    )
                }

                Box(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .padding(top = 4.dp),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    Row(
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .padding(horizontal = 6.dp),
                    ) {
                        // A count of zero or less hides the counter entirely.
                        if (item.photoCount > 0) {
                            PhotoCounter(item.photoCount)
                        }

                        // This weighted spacer pushes the icons to the right edge and leaves the
                        // counter on the left.
                        Spacer(GlanceModifier.defaultWeight())

                        if (item.isVerified) {
                            Image(
                                provider = AndroidResourceImageProvider(R.mipmap.c),
                                contentDescription = null,
                                modifier = GlanceModifier.size(16.dp),
                            )
                        }

                        // The 3dp gap stays even when the verified icon is absent, and the icon
                        // after it is drawn every time.
                        Spacer(GlanceModifier.width(3.dp))

                        Image(
                            provider = AndroidResourceImageProvider(R.mipmap.a),
                            contentDescription = null,
                            modifier = GlanceModifier.size(16.dp),
                        )
                    }
                }

                Box(
                    modifier = GlanceModifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    // The padding adds 8dp above and 2dp below the text, inside the row's drawable
                    // background.
                    Row(
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .padding(top = 8.dp, bottom = 2.dp)
                            .background(ImageProvider(R.drawable.f)),
                        horizontalAlignment = Alignment.Horizontal.Start,
                        verticalAlignment = Alignment.Vertical.CenterVertically,
                    ) {
                        Text(
                            item.name,
                            style = TextStyle(
                                color = ColorProvider(Color.White),
                            ),
                            maxLines = 1,
                        )
                        // Name and age are separate single-line Texts, so an age of 25 shows as ",
                        // 25" directly after the name.
                        Text(
                            ", ${item.age}",
                            style = TextStyle(
                                color = ColorProvider(Color.White),
                            ),
                            maxLines = 1,
                        )

                        // The 6dp online image and its 3dp gap appear only when isOnline is true.
                        if (item.isOnline) {
                            Spacer(GlanceModifier.width(3.dp))
                            Image(
                                provider = AndroidResourceImageProvider(R.drawable.d),
                                contentDescription = null,
                                modifier = GlanceModifier.size(6.dp),
                            )
                        }
                    }
                }
            }
        }
    } else {
        Spacer(modifier.defaultWeight())
    }
}

/*
 * Renders one member tile in a Glance app widget row, or an empty weighted spacer when there is no
 * member. A present tile stacks three layers in one rounded box: the photo, a top strip with the
 * photo count and badges, and a bottom strip with name, age and an optional status dot. A loaded
 * bitmap is shown in preference to a gender-based placeholder. Tapping the tile runs the given
 * ActionCallback class with the member's id as a parameter.
 */
package belrevia.widget.new_members.impl.presentation.composables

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
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.action.actionParametersOf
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
import belrevia.widget.new_members.R
import belrevia.widget.new_members.impl.domain.models.NewMembersWidgetItem

/**
 * Both branches apply defaultWeight, so every slot in the row gets an equal share of width whether
 * or not it holds a member.
 */
@Composable
fun RowScope.Item(
    modifier: GlanceModifier = GlanceModifier,
    item: NewMembersWidgetItem?,
    bitmap: Bitmap?,
    actionCallbackClass: Class<out ActionCallback>
) {
    if (item != null) {
        // Any callback that reads the member id must look it up under this exact key name, or it
        // will find no value.
        val actionKey = ActionParameters.Key<String>("action-widget-key")
        // The caller's modifier is extended here, so padding or size passed in applies to the
        // clickable area, not only to the inner tile.
        Box(
            modifier = modifier
                .defaultWeight()
                .clickable(
                    actionRunCallback(
                        actionCallbackClass,
                        parameters = actionParametersOf(actionKey to item.id)
                    )
                ),
            contentAlignment = Alignment.Center
        ) {
            // The background colour shows only where the photo layer does not cover, and
            // cornerRadius clips the tile's content to rounded corners.
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .background(R.color.item_background)
                    .cornerRadius(12.dp)
            ) {
                // Crop scaling fills the tile and trims overflow, so photos with a different
                // aspect ratio are never letterboxed.
                if (bitmap != null) {
                    Image(
                        provider = BitmapImageProvider(bitmap),
                        contentDescription = null,
                        modifier = GlanceModifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // Gender-specific placeholder while no photo is loaded
                    val photo = when (item.gender) {
                        Gender.Male -> R.drawable.placeholder_male
                        Gender.Female -> R.drawable.placeholder_female
                    }

                    Image(
                        provider = ImageProvider(photo),
                        contentDescription = null,
                        modifier = GlanceModifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }

                // Box children are drawn in order, so this strip and the bottom strip sit on top
                // of the photo drawn before them.
                Box(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .padding(top = 4.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // The weighted Spacer absorbs all free width, pinning the photo counter to the
                    // left edge and the badges to the right edge.
                    Row(
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .padding(horizontal = 6.dp),
                    ) {
                        PhotoCounter(item.photoCount)

                        Spacer(modifier = GlanceModifier.defaultWeight())

                        if (item.hasPrimaryBadge) {
                            Image(
                                provider = AndroidResourceImageProvider(R.mipmap.ic_primary_badge),
                                contentDescription = null,
                                modifier = GlanceModifier.size(16.dp),
                            )
                        }

                        // This gap is added even when one or both badges are hidden, so the badge
                        // area keeps a fixed 3dp offset.
                        Spacer(modifier = GlanceModifier.width(3.dp))

                        if (item.hasSecondaryBadge) {
                            Image(
                                provider = AndroidResourceImageProvider(R.mipmap.ic_secondary_badge),
                                contentDescription = null,
                                modifier = GlanceModifier.size(16.dp),
                            )
                        }
                    }
                }

                // The strip's background is a drawable, not a colour, and the top padding of 8dp
                // makes it taller above the text than below.
                Box(
                    modifier = GlanceModifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    Row(
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .padding(top = 8.dp, bottom = 2.dp)
                            .background(ImageProvider(R.drawable.info_background)),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = item.name,
                            style = TextStyle(color = ColorProvider(Color.Black)),
                            maxLines = 1
                        )

                        // Name and age are separate single-line texts, so the strip reads, for
                        // example, name followed by ", 30" when age is 30; the concatenation
                        // converts age with its string form.
                        Text(
                            text = ", " + item.age,
                            maxLines = 1,
                            style = TextStyle(color = ColorProvider(Color.Black))
                        )

                        // The 3dp gap is inside the condition, so no trailing space is left when
                        // the dot is hidden.
                        if (item.hasStatusDot) {
                            Spacer(modifier = GlanceModifier.width(3.dp))

                            Image(
                                provider = AndroidResourceImageProvider(R.drawable.ic_status_dot),
                                contentDescription = null,
                                modifier = GlanceModifier.size(6.dp)
                            )
                        }
                    }
                }
            }
        }
    } else {
        // Keeps the slot's share of the row when there is no member to show
        Spacer(modifier = modifier.defaultWeight())
    }
}

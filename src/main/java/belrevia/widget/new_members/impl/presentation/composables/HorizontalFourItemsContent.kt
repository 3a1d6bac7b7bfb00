/*
 * Lays out up to four new-member avatars as a two-by-two grid inside a Glance widget, as an
 * extension of NewMembersRectangleWidget so it can reach bitmapsHolder. It first sizes each avatar
 * from the widget width. If the result is too tall, it shrinks the paddings and the avatar size to
 * fit the height. BaseContent then receives the box modifier and sizes and supplies the item list.
 * The content lambda fills the two rows with items 0 to 3.
 */
package belrevia.widget.new_members.impl.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width

import belrevia.widget.new_members.impl.presentation.NewMembersRectangleWidget
import belrevia.widget.new_members.impl.presentation.OpenMemberActionCallback

@Composable
fun NewMembersRectangleWidget.HorizontalFourItemsContent(
    errorOnClickAction: Action,
) {
    val context = LocalContext.current
    val size = LocalSize.current

    var horizontalPadding = 12.dp
    var verticalPadding = 12.dp
    var innerPadding = 8.dp

    // Two avatars plus one inner gap span the width minus side paddings; a 200dp-wide widget gives
    // (200 - 8 - 24) / 2 = 84dp.
    var avatarSize = ((size.width - innerPadding) - (horizontalPadding * 2f)) / 2f
    var rectangleHeight =
        verticalPadding + context.roundSp(17f).dp + 6.dp + verticalPadding + (avatarSize * 2f) + innerPadding + verticalPadding
    var rectangleWidth = size.width
    // The content does not fit vertically: scale paddings down and derive the avatar size from the available height
    if (rectangleHeight > size.height) {
        // This ratio is below 1 here; for example 180 / 240 = 0.75 turns the 12dp paddings into
        // 9dp and the inner gap into 6dp.
        val coefficient = size.height.value / rectangleHeight.value
        horizontalPadding *= coefficient
        verticalPadding *= coefficient
        innerPadding *= coefficient

        rectangleHeight = size.height
        // The avatar size is now taken from the height left after both vertical paddings, the 17sp
        // header plus 6dp, the inner gap and the spacer, split between two rows.
        avatarSize = (rectangleHeight - ((verticalPadding * 2f) + context.roundSp(17f).dp + 6.dp) - innerPadding - verticalPadding) / 2f
        // The width shrinks to just hold two avatars, so the box can end up narrower than the
        // widget.
        rectangleWidth = (avatarSize * 2f) + (horizontalPadding * 2f) + innerPadding
    }

    // Bitmaps are requested at the avatar's pixel size.
    val avatarSizePx = context.dpToPx(avatarSize.value)
    BaseContent(
        modifier = GlanceModifier
            .width(rectangleWidth)
            .height(rectangleHeight)
            .padding(
                start = horizontalPadding,
                top = verticalPadding,
                end = horizontalPadding,
                bottom = verticalPadding,
            ),
        size = (avatarSize * 2f) + innerPadding,
        spacerHeight = verticalPadding,
        errorOnClickAction = errorOnClickAction
    ) { items ->
        Row(modifier = GlanceModifier.fillMaxWidth().defaultWeight()) {

            // With fewer than four items, getOrNull yields null, so Item and getBitmap receive a
            // null item and a null photo path.
            val item1 = items.getOrNull(0)
            Item(
                modifier = GlanceModifier.height(avatarSize),
                item = item1,
                bitmap = bitmapsHolder.getBitmap(item1?.photoPath, avatarSizePx),
                actionCallbackClass = OpenMemberActionCallback::class.java,
            )

            Spacer(modifier = GlanceModifier.width(innerPadding))

            val item2 = items.getOrNull(1)
            Item(
                modifier = GlanceModifier.height(avatarSize),
                item = item2,
                bitmap = bitmapsHolder.getBitmap(item2?.photoPath, avatarSizePx),
                actionCallbackClass = OpenMemberActionCallback::class.java,
            )
        }

        // This gap between the rows is the innerPadding counted once in the height formulas above.
        Spacer(modifier = GlanceModifier.height(innerPadding))

        Row(modifier = GlanceModifier.fillMaxWidth().defaultWeight()) {

            val item3 = items.getOrNull(2)
            Item(
                modifier = GlanceModifier.height(avatarSize),
                item = item3,
                bitmap = bitmapsHolder.getBitmap(item3?.photoPath, avatarSizePx),
                actionCallbackClass = OpenMemberActionCallback::class.java,
            )

            Spacer(modifier = GlanceModifier.width(innerPadding))

            val item4 = items.getOrNull(3)
            Item(
                modifier = GlanceModifier.height(avatarSize),
                item = item4,
                bitmap = bitmapsHolder.getBitmap(item4?.photoPath, avatarSizePx),
                actionCallbackClass = OpenMemberActionCallback::class.java,
            )
        }
    }
}

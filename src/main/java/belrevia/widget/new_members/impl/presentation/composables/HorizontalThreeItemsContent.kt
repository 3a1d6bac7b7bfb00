/*
 * Lays out a glance widget body as one row of three equal-height member items with two gaps, sized
 * from the current widget size. It first sizes each item as a third of the width left after
 * paddings and gaps. It then adds the vertical chrome budget. If that total is taller than the
 * widget, it scales every padding down by one ratio and recomputes the item height to fill the
 * widget height exactly. The final sizes go to BaseContent, and each Item gets a bitmap requested
 * at the item's pixel size.
 */
package belrevia.widget.new_members.impl.presentation.composables

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalSize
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
internal fun NewMembersRectangleWidget.HorizontalThreeItemsContent(
    errorOnClickAction: Action
) {
    val context = LocalContext.current
    val size = LocalSize.current

    // These are vars because the overflow branch may scale them. p is the side padding, margin is
    // both the top padding and BaseContent's spacerHeight, bottom is the bottom padding and
    // spacing is the gap between items.
    var p = 12.dp
    var margin = 12.dp
    var bottom = 12.dp
    var spacing = 8.dp
    val contentWidth = size.width
    // Example: with a 280dp width, 280 - 16 - 24 = 240dp, so each item is 80dp.
    var width = contentWidth - (spacing * 2) - p * 2f
    var height = (width / 3f)

    height = min(height, size.height)
    // This adds a roundSp(17f) row, 6dp and two margins above the items, plus bottom below them.
    // If roundSp(17f) is 17, an 80dp item gives 17 + 42 + 80 = 139dp.
    var suitableHeight = (context.roundSp(17f).dp + margin) + 6.dp + margin + height + bottom
    var suitableWidth = contentWidth

    Log.e("NewMembersWidget", "suitableWidth $suitableWidth suitableHeight $suitableHeight itemHeight $height")

    // Scale all paddings and sizes down proportionally when the content is taller than the widget
    if (suitableHeight > size.height) {
        val parentHeight = size.height

        // The ratio is below 1 because this branch only runs on overflow. For example, 120 / 139 ≈
        // 0.863 turns each 12dp into about 10.36dp.
        val changeP = parentHeight / suitableHeight

        suitableHeight = parentHeight
        p *= changeP
        margin *= changeP
        bottom *= changeP
        spacing *= changeP
        // The height is rebuilt from what remains, so the total equals parentHeight. For example,
        // 120 - (20.72 + 17 + 6) - 10.36 ≈ 65.9dp.
        height = suitableHeight - ((margin * 2) + context.roundSp(17f).dp + 6.dp) - bottom
        // The width is narrowed to fit three of the smaller items, about 232dp in the example, so
        // the content no longer spans the full widget width.
        suitableWidth = p * 2f + height * 3 + spacing * 2f
        Log.e("NewMembersWidget", "change p $changeP suitableWidth $suitableWidth suitableHeight $suitableHeight itemHeight $height")
    }
    val itemPx = context.dpToPx(height.value)

    BaseContent(
        modifier = GlanceModifier
            .width(suitableWidth)
            .height(suitableHeight)
            .padding(
                start = p,
                end = p,
                top = margin,
                bottom = bottom
            ),
        size = height,
        spacerHeight = margin,
        errorOnClickAction = errorOnClickAction
    ) { items ->
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .height(height)
        ) {
            // getOrNull lets the row render with fewer than three items, passing null to Item and
            // a null photoPath to getBitmap.
            val first = items.getOrNull(0)
            Item(
                modifier = GlanceModifier
                    .height(height),
                item = first,
                bitmap = bitmapsHolder.getBitmap(first?.photoPath, itemPx),
                actionCallbackClass = OpenMemberActionCallback::class.java
            )
            Spacer(
                modifier = GlanceModifier
                    .width(spacing)
            )
            val second = items.getOrNull(1)
            Item(
                modifier = GlanceModifier
                    .height(height),
                item = second,
                bitmap = bitmapsHolder.getBitmap(second?.photoPath, itemPx),
                actionCallbackClass = OpenMemberActionCallback::class.java
            )
            Spacer(
                modifier = GlanceModifier
                    .width(spacing)
            )
            val third = items.getOrNull(2)
            Item(
                modifier = GlanceModifier
                    .height(height),
                item = third,
                bitmap = bitmapsHolder.getBitmap(third?.photoPath, itemPx),
                actionCallbackClass = OpenMemberActionCallback::class.java
            )
        }
    }
}

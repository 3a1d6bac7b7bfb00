/*
 * Lays out one row of three member photos that fit the widget's current Glance size. The photo
 * side starts as the width left after two side paddings and two gaps, divided by three and capped
 * at the height. The full height (header text, paddings and photo) is then checked against the
 * available height. If it is too tall, paddings and gaps shrink by the same ratio, and the photo
 * and width are recomputed. BaseContent receives these sizes, and each slot shows items 0–2
 * through getOrNull, so a short list leaves a slot with a null item.
 */
package belrevia.feature.widget_favorite_members.impl.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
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

import belrevia.feature.widget_favorite_members.impl.presentation.FavoriteMembersWidget
import belrevia.feature.widget_favorite_members.impl.presentation.OpenMemberActionCallback

@Composable
internal fun FavoriteMembersWidget.HorizontalThreeItemsContent(errorOnClickAction: Action) {
    val context = LocalContext.current
    val currentSize = LocalSize.current

    var sidePadding: Dp = 12.dp
    var topPadding: Dp = 12.dp
    var bottomPadding: Dp = 12.dp
    var gapDp: Dp = 8.dp

    // Три фото в ряд по ширине, но не выше доступной высоты
    var photoDp = minOf((currentSize.width - (2 * gapDp) - (2 * sidePadding)) / 3, currentSize.height)

    val textHeightDp = context.pxToSp(17f).dp + topPadding
    val gapAfterLedDp = 6.dp
    val containerHeightDp =
        textHeightDp +
                gapAfterLedDp +
                topPadding +
                photoDp+
                bottomPadding

    var finalHeight: Dp = containerHeightDp
    var finalWidth: Dp = currentSize.width

    // Если контейнер не помещается по высоте, масштабируем отступы и зазоры и пересчитываем фото и ширину
    if (containerHeightDp > currentSize.height) {
        // Below 1 here, e.g. 120dp available / 150dp needed = 0.8, which turns the 12dp paddings
        // into 9.6dp.
        val scale = currentSize.height / containerHeightDp
        finalHeight = currentSize.height
        sidePadding *= scale
        topPadding *= scale
        bottomPadding *= scale
        gapDp *= scale

        // gapAfterLedDp is not scaled, so it stays at 6dp.
        photoDp = finalHeight - (2 * topPadding + context.pxToSp(17f).dp + gapAfterLedDp) - bottomPadding
        // The width is rebuilt from the smaller photo, so the widget can end up narrower than
        // currentSize.width.
        finalWidth = 3 * photoDp + 2 * sidePadding + 2 * gapDp
    }


    // Bitmaps are requested at the pixel size actually drawn.
    val photoPx = context.toPxInt(photoDp.value)

    BaseContent(
        modifier = GlanceModifier
            .width(finalWidth)
            .height(finalHeight)
            .padding(
                start = sidePadding,
                top = topPadding,
                end = sidePadding,
                bottom = bottomPadding
            ),
        iconSize = (photoDp).value,
        spacerHeight = topPadding.value,
        errorOnClickAction = errorOnClickAction,
        successContent = { items ->
            Row(modifier = GlanceModifier.fillMaxWidth().height(photoDp)) {
                Item(
                    item = items.getOrNull(0),
                    modifier = GlanceModifier.height(photoDp),
                    bitmap = bitmapsHolder.getBitmap(items.getOrNull(0)?.photoUrl, photoPx),
                    actionCallbackClass = OpenMemberActionCallback::class.java,
                )
                Spacer(GlanceModifier.width(gapDp))
                Item(
                    item = items.getOrNull(1),
                    modifier = GlanceModifier.height(photoDp),
                    bitmap = bitmapsHolder.getBitmap(items.getOrNull(1)?.photoUrl, photoPx),
                    actionCallbackClass = OpenMemberActionCallback::class.java,
                )
                Spacer(GlanceModifier.width(gapDp))
                Item(
                    item = items.getOrNull(2),
                    modifier = GlanceModifier.height(photoDp),
                    bitmap = bitmapsHolder.getBitmap(items.getOrNull(2)?.photoUrl, photoPx),
                    actionCallbackClass = OpenMemberActionCallback::class.java,
                )
            }
        },
    )
}

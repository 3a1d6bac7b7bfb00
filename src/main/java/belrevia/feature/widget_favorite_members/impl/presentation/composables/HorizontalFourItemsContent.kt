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

/**
 * Lays out four photos as a 2x2 grid. Photo size comes from the widget width, and the grid shrinks
 * only when the resulting height exceeds LocalSize.
 */
@Composable
internal fun FavoriteMembersWidget.HorizontalFourItemsContent(errorOnClickAction: Action) {
    val context = LocalContext.current
    val currentSize = LocalSize.current

    // Задаем начальные значения отступов и зазоров в dp
    var sidePadding: Dp = 12.dp
    var topPadding: Dp = 12.dp
    var bottomPadding: Dp = 12.dp
    var gapDp: Dp = 8.dp

    // Рассчитываем размер фото: ширина - отступы, деленная на 2 (общая ширина фото = 2 * фото + зазор)
    // Если высота не позволяет вместить 2 ряда с такой шириной, можно дополнительно ограничить высоту,
    // но в данном варианте ориентируемся только на ширину.
    var photoDp = (currentSize.width - gapDp - 2 * sidePadding) / 2

    // Рассчитываем высоту контейнера: заголовок, отступы, два ряда фото и зазор между ними
    val textHeightDp = context.pxToSp(17f).dp + topPadding
    val gapAfterLedDp = 6.dp
    // With a width of 300dp each photo is (300 - 8 - 2*12)/2 = 134dp. The container is then
    // pxToSp(17) + 12 + 6 + 12 + 2*134 + 8 + 12 = pxToSp(17) + 318dp, because textHeightDp already
    // includes one top padding.
    val containerHeightDp =
        textHeightDp +
                gapAfterLedDp +
                topPadding +
                2 * photoDp+ // фото двух рядов
                gapDp+ // зазор между рядами
                bottomPadding

    // Итоговые размеры контейнера
    var finalWidth: Dp = currentSize.width
    // If the content fits, the height shrinks to the content and the full width is kept; only the
    // branch below clamps the height.
    var finalHeight: Dp = containerHeightDp

    // Если итоговая высота виджета превышает разрешённую (currentSize.height), масштабируем все отступы, зазоры и фото
    if (containerHeightDp > currentSize.height) {
        // The scale is below 1 here. For example, 200dp available for 250dp needed gives 0.8,
        // turning the 12dp paddings into 9.6dp and the gap into 6.4dp. The text height and
        // gapAfterLedDp are not scaled, so the photos absorb the rest.
        val scale = currentSize.height / containerHeightDp
        finalHeight = currentSize.height
        sidePadding *= scale
        topPadding *= scale
        bottomPadding *= scale
        gapDp *= scale
        // Масштабируем фото так, чтобы два ряда фото вписались в finalHeight.
        // Для этого вычисляем доступную высоту для фото = finalHeight - (2 * topPadding + высота текста + отступ после текста + gapDp между рядами + bottomPadding)
        // и делим пополам, чтобы получить высоту одного фото.
        photoDp = (finalHeight - (2 * topPadding + context.pxToSp(17f).dp + gapAfterLedDp) - gapDp - bottomPadding) / 2
        // Пересчитываем итоговую ширину по отношению к масштабированным значениям
        finalWidth = 2 * photoDp + 2 * sidePadding + gapDp
    }

    // Перевод в пиксели
    val photoPx = context.toPxInt(photoDp.value)

    // photoPx is taken after any scaling, so bitmaps are requested at the final photo size.
    // heightPhooto is both rows plus the gap between them.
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
        iconSize = (2 * photoDp + gapDp).value,
        spacerHeight = topPadding.value,
        errorOnClickAction = errorOnClickAction,
        successContent = { items ->
            // Первый ряд фото (фото 1 и фото 2)
            Row(modifier = GlanceModifier.fillMaxWidth().defaultWeight()) {
                // getOrNull gives null past the end of the list, so with fewer than four members
                // the remaining slots get a null item and a null URL instead of throwing.
                Item(
                    modifier = GlanceModifier.height(photoDp),
                    item = items.getOrNull(0),
                    bitmap = bitmapsHolder.getBitmap(items.getOrNull(0)?.photoUrl, photoPx),
                    actionCallbackClass = OpenMemberActionCallback::class.java,
                )
                Spacer(GlanceModifier.width(gapDp))
                Item(
                    modifier = GlanceModifier.height(photoDp),
                    item = items.getOrNull(1),
                    bitmap = bitmapsHolder.getBitmap(items.getOrNull(1)?.photoUrl, photoPx),
                    actionCallbackClass = OpenMemberActionCallback::class.java,
                )
            }
            Spacer(GlanceModifier.height(gapDp))
            // Второй ряд фото (фото 3 и фото 4)
            Row(modifier = GlanceModifier.fillMaxWidth().defaultWeight()) {
                Item(
                    modifier = GlanceModifier.height(photoDp),
                    item = items.getOrNull(2),
                    bitmap = bitmapsHolder.getBitmap(items.getOrNull(2)?.photoUrl, photoPx),
                    actionCallbackClass = OpenMemberActionCallback::class.java,
                )
                Spacer(GlanceModifier.width(gapDp))
                Item(
                    modifier = GlanceModifier.height(photoDp),
                    item = items.getOrNull(3),
                    bitmap = bitmapsHolder.getBitmap(items.getOrNull(3)?.photoUrl, photoPx),
                    actionCallbackClass = OpenMemberActionCallback::class.java,
                )
            }
        }
    )
}

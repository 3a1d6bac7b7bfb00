package belrevia.feature.widget_favorite_members.impl.presentation.large

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.LocalSize

/** The large widget's measures: the size the host gives it, a fixed padding and header. */
object LargeCorrectSizeHolder {
    @Composable
    fun widgetWidth() = LocalSize.current.width

    @Composable
    fun widgetHeight() = LocalSize.current.height

    fun horizontalPadding() = 12.dp

    fun topPadding() = 12.dp

    fun bottomPadding() = 12.dp

    fun headerHeight() = 32.dp

    @Composable
    fun contentWidth() = widgetWidth() - horizontalPadding() * 2

    @Composable
    fun itemsHeight() = widgetHeight() - topPadding() - bottomPadding() - headerHeight()
}

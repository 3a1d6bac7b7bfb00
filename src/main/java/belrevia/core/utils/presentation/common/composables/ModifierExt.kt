package belrevia.core.utils.presentation.common.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Pads the content out of the status and navigation bars.
 */
fun Modifier.insetsPadding(): Modifier = systemBarsPadding()

/** Same as [insetsPadding]. */
fun Modifier.insetPadding(): Modifier = insetsPadding()

/** Same as [insetsPadding]. */
fun Modifier.inset(): Modifier = insetsPadding()

/**
 * Fades the content's top and bottom edges, over [offset], into [gradientColor] (the background
 * behind it), so scrolled content does not end on a hard line.
 */
fun Modifier.fadingEdge(gradientColor: Color, offset: Dp): Modifier = drawWithContent {
    drawContent()
    val height = offset.toPx().coerceAtMost(size.height / 2)
    drawRect(
        brush = Brush.verticalGradient(listOf(gradientColor, Color.Transparent), startY = 0f, endY = height),
        size = Size(size.width, height),
    )
    drawRect(
        brush = Brush.verticalGradient(
            listOf(Color.Transparent, gradientColor),
            startY = size.height - height,
            endY = size.height,
        ),
        topLeft = Offset(0f, size.height - height),
        size = Size(size.width, height),
    )
}

/**
 * How a full-screen error or empty state is placed: centred in the height.
 */
fun errorVerticalArrangement(): Arrangement.Vertical = Arrangement.spacedBy(0.dp, Alignment.CenterVertically)

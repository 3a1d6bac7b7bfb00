/*
 * Draws a list of strings as a horizontally scrolling row of rounded text chips on the filters
 * background.
 */
package belrevia.feature.search_members.impl.presentation.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.resources.blockBackground
import belrevia.core.resources.filtersBackground
import belrevia.core.resources.textPrimary
import belrevia.core.utils.presentation.common.noRippleClickable

/**
 * The search filter's criteria as a row of chips under the tabs; a tap on any calls [onClick].
 * Nothing is drawn when no criterion is set.
 */
@Composable
fun List<String>.ChipBar(onClick: () -> Unit) {
    // Returning early composes nothing, so an empty list takes no height and leaves no padded
    // strip under the filters.
    if (isEmpty()) return
    val colors = MaterialTheme.colors
    // horizontalScroll comes before padding, so the padding scrolls with the chips and the row may
    // be wider than the screen.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.filtersBackground)
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Every chip gets the same onClick without a ripple; no chip text is passed, so the caller
        // cannot tell which one was tapped.
        forEach { chip ->
            Text(
                text = chip,
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(colors.blockBackground)
                    .noRippleClickable(onClick)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = colors.textPrimary,
                fontSize = 13.sp,
            )
        }
    }
}

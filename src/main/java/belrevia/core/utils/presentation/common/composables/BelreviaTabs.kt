/*
 * Draws one rounded container split into equal tabs, with an optional count badge on each. The
 * selected index belongs to the caller: a tap only reports an index, and the highlight moves only
 * when the caller passes the new value back. There is no remembered state here.
 */
package belrevia.core.utils.presentation.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.resources.accentColor
import belrevia.core.resources.badgeColor
import belrevia.core.resources.blockBackground
import belrevia.core.resources.counterTextColor
import belrevia.core.resources.textPrimary
import belrevia.core.utils.presentation.common.noRippleClickable

/**
 * Segmented tabs: each tab is a title and a counter (shown when above zero); the tab at
 * [selectedTabIndex] is highlighted, a tap on another calls [onTabSelected] with its index.
 */
@Composable
fun BelreviaTabs(
    tabs: List<Pair<String, Int>>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = MaterialTheme.colors
    // The 2 dp padding insets every tab, so the selected tab's accent shows as a rounded pill
    // inside the 8 dp-rounded container.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(colors.blockBackground)
            .padding(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each Pair is split into its title and counter. An empty list draws only the empty
        // container.
        tabs.forEachIndexed { index, (title, counter) ->
            val selected = index == selectedTabIndex
            // weight(1f) gives every tab the same width. For example, three tabs in a 300 dp row
            // share 296 dp after the 2 dp padding, about 98.7 dp each. Clip comes before
            // background so the accent follows the rounded corners. A tap on the already selected
            // tab reports nothing.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(32.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(if (selected) colors.accentColor else Color.Transparent)
                    .noRippleClickable { if (!selected) onTabSelected(index) }
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This spacer and the one at the end split the spare width equally, centring the
                // title and badge as one group.
                Spacer(Modifier.weight(1f))
                // A title too long for its share of the width is cut with an ellipsis.
                Text(
                    text = title,
                    color = if (selected) Color.White else colors.textPrimary,
                    fontSize = 14.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // A counter of zero or below shows neither the badge nor the 4 dp gap.
                if (counter > 0) {
                    Spacer(Modifier.width(4.dp))
                    // CircleShape on a box wider than it is tall gives rounded pill ends, so a
                    // count such as 120 widens the badge instead of being cut.
                    Box(
                        modifier = Modifier.clip(CircleShape).background(colors.badgeColor).padding(horizontal = 6.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The full number is shown, with no upper cap.
                        Text(text = counter.toString(), color = colors.counterTextColor, fontSize = 11.sp)
                    }
                }
                // Matches the spacer at the start so the group stays centred.
                Spacer(Modifier.weight(1f))
            }
        }
    }
}

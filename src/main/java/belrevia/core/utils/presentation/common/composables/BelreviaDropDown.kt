/*
 * Draws a single choice field whose open or closed state lives here, while the chosen index
 * belongs to the caller. A tap on the row opens a DropdownMenu. Picking an item closes it and
 * reports the index. The shown text changes only after the caller passes the new selectedIndex
 * back in.
 */
package belrevia.core.utils.presentation.common.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.resources.iconTint
import belrevia.core.resources.textPrimary
import belrevia.core.utils.presentation.common.noRippleClickable

/**
 * A drop-down choice: shows the item at [selectedIndex]; a tap opens the list, choosing an item
 * closes it and calls [onItemSelected] with its index.
 */
@Composable
fun BelreviaDropDown(
    items: List<String>,
    selectedIndex: Int,
    onItemSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = MaterialTheme.colors
    // Remembered across recompositions; it resets to closed when the composable leaves
    // composition.
    var expanded by remember { mutableStateOf(false) }
    // The Box gives DropdownMenu a parent to anchor to, so the list opens at the row's position.
    Box(modifier = modifier) {
        Row(
            modifier = Modifier.noRippleClickable { expanded = true }.padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // getOrElse shows an empty text instead of throwing when the index is out of range,
            // for example -1, or 3 in a three-item list.
            Text(text = items.getOrElse(selectedIndex) { "" }, color = colors.textPrimary, fontSize = 14.sp)
            Icon(Icons.Filled.ArrowDropDown, contentDescription = null, tint = colors.iconTint)
        }
        // A tap outside the list or the back key closes it without calling onItemSelected.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // The currently selected item is listed too; choosing it again still calls
            // onItemSelected.
            items.forEachIndexed { index, item ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    onItemSelected(index)
                }) {
                    // Items use Material's default text color here, not textPrimary.
                    Text(text = item)
                }
            }
        }
    }
}

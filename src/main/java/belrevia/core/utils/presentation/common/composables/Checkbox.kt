/*
 * Wraps Material's checkbox, passing the state and callback through unchanged and setting only the
 * checked color to the theme's accentColor.
 */
package belrevia.core.utils.presentation.common.composables

import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import belrevia.core.resources.accentColor

/**
 * The app's check box: Material's, checked in the accent color.
 */
@Composable
fun Checkbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Fully qualified because the plain name would call this function itself. A null
    // onCheckedChange leaves Material's checkbox not responding to taps.
    androidx.compose.material.Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.accentColor),
    )
}

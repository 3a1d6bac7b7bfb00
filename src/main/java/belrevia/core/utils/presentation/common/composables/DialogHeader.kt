/*
 * Lays out a dialog's top row, with the title taking the free width and a close icon at the end.
 * It holds no state.
 */
package belrevia.core.utils.presentation.common.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.resources.closeButtonTint
import belrevia.core.resources.textPrimary
import belrevia.core.utils.presentation.common.customClickable

/**
 * A dialog's header: its [title] and a close icon that calls [onDismiss].
 */
@Composable
fun DialogHeader(title: String, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    val colors = MaterialTheme.colors
    // Pads the top and sides only; there is no bottom padding.
    Row(
        modifier = modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) pushes the icon to the end. The title has no line limit, so a long one wraps
        // while the icon stays vertically centred.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
        )
        // Because customClickable is attached to the icon itself, the tap target is only the
        // icon's size. It has no accessibility label.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            modifier = Modifier.customClickable(onClick = onDismiss),
            tint = colors.closeButtonTint,
        )
    }
}

package belrevia.core.utils.presentation.common.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.resources.textPrimary

/**
 * A dialog's title row: with [onDismiss] it is the [DialogHeader] with its close icon, without it
 * the title alone (a dialog that is closed by its own buttons).
 */
@Composable
fun Dialog(title: String, onDismiss: (() -> Unit)?) {
    if (onDismiss != null) {
        DialogHeader(title, onDismiss)
    } else {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
            color = MaterialTheme.colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

package belrevia.core.utils.presentation.common

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

/**
 * An alert with a text (and a title when it is not empty), shown while isVisible.
 */
data class AlertDialogUIData(
    val text: String = "",
    val isVisible: Boolean = false,
    val title: String = "",
)

/**
 * The texts of a two-button dialog.
 */
data class DialogUIData(
    val title: String,
    val text: String,
    val confirmText: String,
    val cancelText: String,
)

/**
 * Shows uiData's text with an OK button while it is visible; OK and outside taps dismiss it.
 */
@Composable
fun ContentDialog(uiData: AlertDialogUIData, onDismiss: () -> Unit) {
    if (!uiData.isVisible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(uiData.text) },
        confirmButton = { TextButton(onClick = onDismiss) { Text("OK") } },
    )
}

/**
 * A dialog with a confirm and a cancel button; an outside tap counts as cancel.
 */
@Composable
fun Dialog(onCancel: () -> Unit, onConfirm: () -> Unit, data: DialogUIData) {
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text(data.title) },
        text = { Text(data.text) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(data.confirmText) } },
        dismissButton = { TextButton(onClick = onCancel) { Text(data.cancelText) } },
    )
}

/**
 * Shows data's title and text with an OK button while it is visible; OK and outside taps dismiss
 * it.
 */
@Composable
fun AlertDialogResult(data: AlertDialogUIData, onDismiss: () -> Unit) {
    if (!data.isVisible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = data.title.takeIf { it.isNotEmpty() }?.let { { Text(it) } },
        text = { Text(data.text) },
        confirmButton = { TextButton(onClick = onDismiss) { Text("OK") } },
    )
}

/*
 * Shows a Material AlertDialog that reports the answer only through the two callbacks.
 */
package belrevia.core.utils.presentation.common

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * A question with a yes and a no answer; dismissing it answers no.
 */
@Composable
fun YesNoDialog(
    message: String,
    onNoClick: () -> Unit,
    onYesClick: () -> Unit,
) {
    // The labels are the platform's ok and cancel strings. The dialog never closes itself; the
    // caller must stop composing it from the callbacks.
    AlertDialog(
        onDismissRequest = onNoClick,
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onYesClick) { Text(stringResource(android.R.string.ok)) } },
        dismissButton = { TextButton(onClick = onNoClick) { Text(stringResource(android.R.string.cancel)) } },
    )
}

package belrevia.feature.search_criteria.impl.presentation.search_filter

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import belrevia.core.utils.R

/**
 * The store's warning about the height criterion (Label.WarningChangeHeight): confirming clears
 * the height filter, dismissing keeps it.
 */
@Composable
internal fun ChangeHeightFilterWarning(isShown: Boolean, onConfirm: () -> Unit, onDismissRequested: () -> Unit) =
    FilterWarning(isShown, stringResource(R.string.warning_change_height), onConfirm, onDismissRequested)

/** The same for the weight criterion: confirming clears the weight filter. */
@Composable
internal fun ChangeWeightFilterWarning(isShown: Boolean, onConfirm: () -> Unit, onDismissRequested: () -> Unit) =
    FilterWarning(isShown, stringResource(R.string.warning_change_weight), onConfirm, onDismissRequested)

@Composable
private fun FilterWarning(isShown: Boolean, text: String, onConfirm: () -> Unit, onDismissRequested: () -> Unit) {
    if (!isShown) return
    AlertDialog(
        onDismissRequest = onDismissRequested,
        text = { Text(text) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(android.R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismissRequested) { Text(stringResource(android.R.string.cancel)) } },
    )
}

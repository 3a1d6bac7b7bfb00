/*
 * Shows a dialog with one row per column choice and the current choice's radio button marked.
 * Tapping a row runs that choice's select callback first and onDismiss second, so the caller
 * receives the new count before it hides the dialog.
 */
package belrevia.feature.search_members.impl.presentation.column_switcher

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import belrevia.core.resources.iconTint
import belrevia.core.resources.textPrimary
import belrevia.core.utils.R

/**
 * The choice of two or three grid columns; [selected] is marked. Choosing one or dismissing
 * closes it through [onDismiss], as the store keeps its visibility.
 */
@Composable
fun ColumnSwitcherDialog(
    selected: UiData.ColumnCountType,
    onDismiss: () -> Unit,
    onSelectTwoColumns: () -> Unit,
    onSelectThreeColumns: () -> Unit,
) {
    // Tapping outside or pressing back calls onDismiss alone, so the column count stays as it was.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colors.surface)
                .padding(vertical = 8.dp)
        ) {
            // Choosing the row that is already selected still calls both callbacks.
            VariantRow(R.drawable.ic_two_columns, stringResource(R.string.two_columns), selected == UiData.ColumnCountType.Two) {
                onSelectTwoColumns()
                onDismiss()
            }
            VariantRow(R.drawable.ic_three_columns, stringResource(R.string.three_columns), selected == UiData.ColumnCountType.Three) {
                onSelectThreeColumns()
                onDismiss()
            }
        }
    }
}

/**
 * The whole row and its radio button share onClick, so tapping either has the same effect.
 */
@Composable
private fun VariantRow(icon: Int, text: String, isSelected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has a null contentDescription because the text beside it already names the
        // choice.
        Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(28.dp), tint = MaterialTheme.colors.iconTint)
        Spacer(Modifier.width(16.dp))
        // weight(1f) gives the text all width left over, which pushes the radio button to the
        // row's end.
        Text(text, modifier = Modifier.weight(1f), color = MaterialTheme.colors.textPrimary)
        RadioButton(selected = isSelected, onClick = onClick)
    }
}

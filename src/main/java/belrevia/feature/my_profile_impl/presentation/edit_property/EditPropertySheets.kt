/*
 * Compose dialogs that each edit one profile property, all drawn inside the shared PropertySheet
 * frame. Each editor keeps a draft in remembered state, seeded from its EditPropertyType. It hands
 * the result to onSave and then calls onDismiss to close. The select editor saves on the first
 * tap; the others save from the save button. Choice lists use ChoiceRow, with check boxes for
 * several choices and radio buttons for one.
 */
package belrevia.feature.my_profile_impl.presentation.edit_property

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import belrevia.core.resources.textPrimary
import gayfriendly.gay.dating.app.R
import java.util.Calendar

/** The frame of every property editor: its title, its content and a save button. */
@Composable
internal fun PropertySheet(
    title: String,
    onDismiss: () -> Unit?,
    onSave: (() -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
) {
    Dialog(onDismissRequest = { onDismiss() }) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colors.surface)
                .padding(16.dp)
        ) {
            Text(title, color = MaterialTheme.colors.textPrimary, style = MaterialTheme.typography.h6)
            // The content scrolls once it is taller than 420 dp, so long option lists keep the
            // title and the save button on screen.
            Column(Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState()), content = content)
            // A null onSave hides the button; the select editor passes null because a tap there
            // saves.
            if (onSave != null) {
                TextButton(modifier = Modifier.align(Alignment.End), onClick = onSave) {
                    Text(stringResource(R.string.edit_property_save))
                }
            }
        }
    }
}

@Composable
private fun ChoiceRow(text: String, selected: Boolean, multiple: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both the row and its control call onClick, so a tap on either toggles once.
        if (multiple) Checkbox(checked = selected, onCheckedChange = { onClick() })
        else RadioButton(selected = selected, onClick = onClick)
        Text(text, color = MaterialTheme.colors.textPrimary)
    }
}

/** A choice saves at once, and closes the editor. */
@Composable
internal fun EditSelectBottomSheet(title: String, editType: EditPropertyType.Select, onSave: (String) -> Unit, onDismiss: () -> Unit?) {
    PropertySheet(title, onDismiss, null) {
        editType.options.forEach { item ->
            ChoiceRow(if (editType.showKey && item.key != null) "${item.key} ${item.title}" else item.title, item.selected, false) {
                // onSave gets the option's id, and the sheet closes right after.
                onSave(item.id)
                onDismiss()
            }
        }
    }
}

/** Saves the chosen ids while their count is between the bounds. */
@Composable
internal fun EditMultiselectBottomSheet(title: String, editType: EditPropertyType.Multiselect, onSave: (List<String>) -> Unit, onDismiss: () -> Unit?) {
    // The draft is remembered without a key, so it is seeded only when the sheet first shows.
    var chosen by remember { mutableStateOf(editType.options.filter { it.selected }.map { it.id }) }
    PropertySheet(title, onDismiss, {
        // Outside the bounds the button does nothing and the sheet stays open. With minCount 1 and
        // maxCount 3, four chosen ids are not saved; a null maxCount sets no upper bound.
        if (chosen.size >= editType.minCount && (editType.maxCount == null || chosen.size <= editType.maxCount)) {
            onSave(chosen)
            onDismiss()
        }
    }) {
        editType.options.forEach { item ->
            ChoiceRow(item.title, item.id in chosen, true) {
                // Toggles the id in the draft only; nothing is sent until the save button is
                // pressed.
                chosen = if (item.id in chosen) chosen - item.id else chosen + item.id
            }
        }
    }
}

@Composable
internal fun EditTextBottomSheet(title: String, editType: EditPropertyType.Text, onSave: (String) -> Unit, onDismiss: () -> Unit?) {
    // The text is saved as typed, even when it is empty.
    var text by remember { mutableStateOf(editType.text) }
    PropertySheet(title, onDismiss, {
        onSave(text)
        onDismiss()
    }) {
        TextField(value = text, onValueChange = { text = it }, modifier = Modifier.fillMaxWidth())
    }
}

@Composable
internal fun EditDimensionBottomSheet(title: String, editType: EditPropertyType.Dimension, onSave: (String) -> Unit, onDismiss: () -> Unit?) {
    // Starts at the selected option's id, or at value when no option is selected.
    var chosen by remember { mutableStateOf(editType.options.firstOrNull { it.selected }?.id ?: editType.value) }
    PropertySheet(title, onDismiss, {
        onSave(chosen)
        onDismiss()
    }) {
        editType.options.forEach { item ->
            ChoiceRow(item.title, item.id == chosen, false) { chosen = item.id }
        }
    }
}

/** Day, month and year, each stepped within the dictionary's bounds. */
@Composable
internal fun EditDateBottomSheet(title: String, editType: EditPropertyType.Date, onSave: (Long) -> Unit, onDismiss: () -> Unit?) {
    // Starts at the current value, else at maxDate, else at now.
    var date by remember { mutableStateOf(editType.value ?: editType.maxDate ?: System.currentTimeMillis()) }
    // Rebuilt on each recomposition from date, so the shown fields follow every step.
    val calendar = Calendar.getInstance().apply { timeInMillis = date }
    PropertySheet(title, onDismiss, {
        onSave(date)
        onDismiss()
    }) {
        listOf(Calendar.DAY_OF_MONTH to "%02d", Calendar.MONTH to "%02d", Calendar.YEAR to "%04d").forEach { (field, pattern) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Calendar.add carries into larger fields, so a month step from December moves to
                // January of the next year. A step whose result falls outside minDate or maxDate
                // is ignored.
                val step = { by: Int ->
                    val next = Calendar.getInstance().apply { timeInMillis = date; add(field, by) }.timeInMillis
                    if ((editType.minDate == null || next >= editType.minDate) && (editType.maxDate == null || next <= editType.maxDate)) date = next
                }
                TextButton(onClick = { step(-1) }) { Text("−") }
                // Calendar months start at 0, so 1 is added: March, stored as 2, shows as 03.
                Text(pattern.format(calendar.get(field) + if (field == Calendar.MONTH) 1 else 0), color = MaterialTheme.colors.textPrimary)
                TextButton(onClick = { step(1) }) { Text("+") }
            }
        }
    }
}

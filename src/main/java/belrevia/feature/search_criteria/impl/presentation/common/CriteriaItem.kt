package belrevia.feature.search_criteria.impl.presentation.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.profile.api.domain.models.DictionaryItem
import belrevia.core.resources.secondaryText
import belrevia.core.resources.textPrimary
import belrevia.core.utils.R

/** A criterion of several choices: its title, the chosen ids and the choices. */
data class CriteriaItemData(
    val title: String,
    val selectedIds: List<String>,
    val items: List<DictionaryItem>,
)

/**
 * The criterion's title and a check box per choice; a tap adds or removes that choice and
 * reports the chosen ids.
 */
@Composable
fun CriteriaItem(modifier: Modifier = Modifier, item: CriteriaItemData, onSelect: (List<String>) -> Unit) {
    Column(modifier = modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(item.title, color = MaterialTheme.colors.textPrimary, fontSize = 15.sp)
        item.items.forEach { choice ->
            val checked = choice.id in item.selectedIds
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(
                    checked = checked,
                    onCheckedChange = { onSelect(if (checked) item.selectedIds - choice.id else item.selectedIds + choice.id) },
                )
                Text(choice.value, color = MaterialTheme.colors.textPrimary, fontSize = 14.sp)
            }
        }
    }
}

/**
 * The region searched in ([title], id [selectedId]); while [enabled] is false the row is dimmed.
 * [onSelect] (id, title, tag) is for the region list, which is not written yet: nothing calls it.
 */
@Composable
fun CriteriaItemGeo(
    selectedId: Int,
    enabled: Boolean,
    title: String,
    onSelect: (geoId: Int, title: String, tag: String) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 15.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.search_region),
            modifier = Modifier.weight(1f),
            color = if (enabled) MaterialTheme.colors.textPrimary else MaterialTheme.colors.secondaryText,
            fontSize = 15.sp,
        )
        Text(text = title, color = MaterialTheme.colors.secondaryText, fontSize = 15.sp)
    }
}

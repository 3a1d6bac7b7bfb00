/*
 * Renders the given regions inside PropertySheet as a column of tappable titles. A tap passes that
 * region's id to onSelect and then calls onDismiss.
 */
package belrevia.feature.regions.impl.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import belrevia.core.resources.textPrimary
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.my_profile_impl.presentation.edit_property.PropertySheet

/**
 * The regions the server offers; a tap picks one by its id and closes the list.
 */
@Composable
fun SelectRegionBottomSheet(
    title: String,
    regions: List<MyProfile.Property.Item>,
    onSelect: (Int) -> Unit,
    onDismiss: () -> Unit?,
) {
    PropertySheet(title, onDismiss, null) {
        // Adds one row per region, in list order; an empty list adds no rows.
        regions.forEach { region ->
            Text(
                region.title,
                color = MaterialTheme.colors.textPrimary,
                modifier = Modifier.fillMaxWidth().clickable {
                    // clickable sits before padding, so the 10 dp margins are part of the tap
                    // area. onSelect runs before onDismiss, so the choice is delivered before the
                    // sheet is closed.
                    onSelect(region.id)
                    onDismiss()
                }.padding(vertical = 10.dp),
            )
        }
    }
}

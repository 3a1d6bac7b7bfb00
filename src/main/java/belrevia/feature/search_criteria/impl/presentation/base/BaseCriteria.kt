package belrevia.feature.search_criteria.impl.presentation.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.resources.textPrimary
import belrevia.core.utils.R
import belrevia.core.utils.presentation.common.composables.RangeSlider
import belrevia.feature.my_profile_api.domain.models.entity.Units
import belrevia.feature.regions.impl.presentation.SelectRegionBottomSheet
import belrevia.feature.search_criteria.impl.presentation.common.Extra
import belrevia.feature.search_criteria.impl.presentation.common.ExtraCriterion
import belrevia.feature.search_criteria.impl.presentation.common.SwitchRow
import belrevia.feature.search_criteria.impl.presentation.search_filter.UIState

/** The ages a search may cover. */
private val AGE_BOUNDS = 18..90

/** The distances a nearby search may cover, in km. */
private val DISTANCE_BOUNDS = 5f..500f

/**
 * The criteria every member may set: where (the region, or the distance for a nearby search),
 * the age range, the with-photo switch (hidden when [withPhoto] is null) and the criteria of
 * [extendedCriteria]. Each change is reported at once. The region row opens the regions the
 * server offers; a pick goes to [onGeoChange].
 */
@Composable
internal fun BaseCriteria(
    units: Units,
    baseCriteria: UIState.Geo,
    ageRange: Pair<Int, Int>,
    withPhoto: Boolean?,
    extendedCriteria: List<Extra?>,
    onGeoChange: (id: Int, title: String, tag: String) -> Unit,
    onSwitchWithPhotoChange: (Boolean) -> Unit,
    onDistanceChange: (Int) -> Unit,
    onAgeChange: (Pair<Int, Int>) -> Unit,
    onExtendedCriteriaChange: (PropertyId, List<String>) -> Unit,
) {
    val colors = MaterialTheme.colors
    Column(modifier = Modifier.fillMaxWidth()) {
        when (baseCriteria) {
            is UIState.Geo.Region -> {
                var isRegionsShown by remember { mutableStateOf(false) }
                Text(
                    text = stringResource(R.string.search_region) + ": " + baseCriteria.title,
                    modifier = Modifier.fillMaxWidth().clickable { isRegionsShown = true }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    color = colors.textPrimary,
                    fontSize = 15.sp,
                )
                if (isRegionsShown) {
                    SelectRegionBottomSheet(
                        title = stringResource(R.string.select_region_title),
                        regions = baseCriteria.regions,
                        onSelect = { id ->
                            baseCriteria.regions.first { it.id == id }.let { onGeoChange(it.id, it.title, it.key.orEmpty()) }
                        },
                        onDismiss = { isRegionsShown = false },
                    )
                }
            }
            is UIState.Geo.Location -> {
                var distance by remember(baseCriteria.distance) { mutableFloatStateOf(baseCriteria.distance.toFloat()) }
                Text(
                    text = stringResource(R.string.search_distance, distance.toInt()),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = colors.textPrimary,
                    fontSize = 15.sp,
                )
                Slider(
                    value = distance,
                    onValueChange = { distance = it },
                    onValueChangeFinished = { onDistanceChange(distance.toInt()) },
                    valueRange = DISTANCE_BOUNDS,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }
        }
        Text(
            text = stringResource(R.string.search_criteria_age) + ": ${ageRange.first}-${ageRange.second}",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = colors.textPrimary,
            fontSize = 15.sp,
        )
        RangeSlider(
            min = ageRange.first,
            max = ageRange.second,
            valueRange = AGE_BOUNDS,
            stepSize = 1,
            onValueChange = {},
            onValueChangeFinished = { onAgeChange(it.first to it.last) },
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        if (withPhoto != null) {
            SwitchRow(stringResource(R.string.search_with_photo), withPhoto, onSwitchWithPhotoChange)
        }
        extendedCriteria.filterNotNull().forEach { ExtraCriterion(it, onExtendedCriteriaChange) }
    }
}

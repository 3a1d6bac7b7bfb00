/*
 * Draws the paid part of the search filter from a UIState.AdvancedCriteria snapshot and holds no
 * state of its own. What the sliders and switches show is whatever the caller passes in on the
 * next composition. Each control hands its change to a callback, and the store decides whether the
 * change is accepted. RangeRow pairs a label with a RangeSlider and reports only the final range.
 */
package belrevia.feature.search_criteria.impl.presentation.advanced

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.resources.secondaryText
import belrevia.core.resources.textPrimary
import belrevia.core.utils.R
import belrevia.core.utils.presentation.common.RoundedButton
import belrevia.core.utils.presentation.common.composables.RangeSlider
import belrevia.feature.my_profile_api.domain.models.entity.Units
import belrevia.feature.search_criteria.impl.presentation.common.ExtraCriterion
import belrevia.feature.search_criteria.impl.presentation.common.SwitchRow
import belrevia.feature.search_criteria.impl.presentation.search_filter.UIState

/**
 * The paid criteria. While the service is not active only the button that offers it is drawn
 * ([onBuyServiceClicked]); once active: the expiry date, height and weight ranges, the switches
 * and the personal, habits and additional blocks, each change reported at once.
 */
@Composable
internal fun AdvancedCriteria(
    criteria: UIState.AdvancedCriteria,
    units: Units,
    onBuyServiceClicked: () -> Unit,
    onHeightSelected: (Pair<Int, Int>) -> Unit,
    onWeightSelected: (Pair<Int, Int>) -> Unit,
    onSwitchIsHotChange: (Boolean) -> Unit,
    onSwitchWithEducationChange: (Boolean) -> Unit,
    onSwitchWithKidsChange: (Boolean) -> Unit,
    onSwitchWithVerifyChange: (Boolean) -> Unit,
    onSelectableCriteriaChange: (PropertyId, List<String>) -> Unit,
) {
    // The theme colors are read once and shared by the texts below.
    val colors = MaterialTheme.colors
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.advanced_criteria),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = colors.textPrimary,
            fontSize = 17.sp,
        )
        // When the service is off, return@Column ends the column right after the title and the buy
        // button, so none of the criteria are composed.
        if (!criteria.enabled) {
            RoundedButton(
                text = stringResource(R.string.advanced_criteria_buy),
                onClick = onBuyServiceClicked,
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().heightIn(min = 50.dp),
            )
            return@Column
        }
        // An empty expirationDate hides the expiry line, which covers a service with no end date.
        if (criteria.expirationDate.isNotEmpty()) {
            Text(
                text = stringResource(R.string.advanced_criteria_until, criteria.expirationDate),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = colors.secondaryText,
                fontSize = 13.sp,
            )
        }
        // height is the chosen IntRange, and heightRange is the slider's outer bounds as a pair;
        // weight works the same way on the next line.
        RangeRow(criteria.heightTitle, criteria.height, criteria.heightRange, onHeightSelected)
        RangeRow(criteria.weightTitle, criteria.weight, criteria.weightRange, onWeightSelected)
        // Each switch shows its value from criteria and sends the new value to its callback. The
        // extra blocks after the switches drop their null entries and report property changes
        // through onSelectableCriteriaChange.
        SwitchRow(stringResource(R.string.criteria_is_hot), criteria.isHot, onSwitchIsHotChange)
        SwitchRow(stringResource(R.string.criteria_education), criteria.education, onSwitchWithEducationChange)
        SwitchRow(stringResource(R.string.criteria_no_children), criteria.noChildren, onSwitchWithKidsChange)
        SwitchRow(stringResource(R.string.criteria_verified), criteria.isVerify, onSwitchWithVerifyChange)
        (criteria.personalBlock + criteria.habitsBlock + criteria.additionalBlock)
            .filterNotNull()
            .forEach { ExtraCriterion(it, onSelectableCriteriaChange) }
    }
}

/** A titled range within [bounds]; the chosen range is reported when the drag ends. */
@Composable
private fun RangeRow(title: String, value: IntRange, bounds: Pair<Int, Int>, onSelected: (Pair<Int, Int>) -> Unit) {
    // The label shows the current range; for example, title "Height" with 150..180 reads "Height:
    // 150-180".
    Text(
        text = "$title: ${value.first}-${value.last}",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = MaterialTheme.colors.textPrimary,
        fontSize = 15.sp,
    )
    // onValueChange does nothing, so no change is reported during a drag. Only
    // onValueChangeFinished reports, turning the range into a pair; for example, 150..180 becomes
    // 150 to 180.
    RangeSlider(
        min = value.first,
        max = value.last,
        valueRange = bounds.first..bounds.second,
        stepSize = 1,
        onValueChange = {},
        onValueChangeFinished = { onSelected(it.first to it.last) },
        modifier = Modifier.padding(horizontal = 16.dp),
    )
}

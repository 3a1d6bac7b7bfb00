package belrevia.core.utils.presentation.common.composables

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import belrevia.core.resources.accentColor
import kotlin.math.abs
import kotlin.math.roundToInt
import androidx.compose.material.RangeSlider as MaterialRangeSlider

/**
 * A two-thumb slider over [valueRange] whose thumbs start at [min] and [max] and move in steps of
 * [stepSize] from the range's start (the range's end is always reachable). [onValueChange] gets
 * each new range while dragging, [onValueChangeFinished] the range when the gesture ends.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RangeSlider(
    min: Int,
    max: Int,
    valueRange: IntRange,
    stepSize: Int,
    onValueChange: (IntRange) -> Unit,
    onValueChangeFinished: (IntRange) -> Unit,
    modifier: Modifier = Modifier,
) {
    var values by remember(min, max) { mutableStateOf(min..max) }
    val accent = MaterialTheme.colors.accentColor
    MaterialRangeSlider(
        value = values.first.toFloat()..values.last.toFloat(),
        onValueChange = {
            val snapped = snapRange(it.start, it.endInclusive, valueRange, stepSize)
            if (snapped != values) {
                values = snapped
                onValueChange(snapped)
            }
        },
        modifier = modifier,
        valueRange = valueRange.first.toFloat()..valueRange.last.toFloat(),
        onValueChangeFinished = { onValueChangeFinished(values) },
        colors = SliderDefaults.colors(thumbColor = accent, activeTrackColor = accent),
    )
}

/**
 * The thumbs' positions [start]..[end] moved to the nearest allowed values: the range's start
 * plus whole steps, or the range's end; never outside [valueRange].
 */
internal fun snapRange(start: Float, end: Float, valueRange: IntRange, stepSize: Int): IntRange {
    fun snap(value: Float): Int {
        val step = stepSize.coerceAtLeast(1)
        val onGrid = (valueRange.first + ((value - valueRange.first) / step).roundToInt() * step)
            .coerceIn(valueRange)
        return if (abs(value - valueRange.last) < abs(value - onGrid)) valueRange.last else onGrid
    }
    val from = snap(start)
    return from..snap(end).coerceAtLeast(from)
}

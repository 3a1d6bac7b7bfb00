package belrevia.feature.search_members.impl.presentation.column_switcher

import androidx.compose.runtime.Immutable

/**
 * The column switcher as drawn: the grid's column count (null draws neither icon nor grid) and
 * whether the choice dialog is open.
 */
@Immutable
data class UiData(
    val columnCountType: ColumnCountType?,
    val isVariantsVisible: Boolean,
) {
    enum class ColumnCountType { Two, Three }
}

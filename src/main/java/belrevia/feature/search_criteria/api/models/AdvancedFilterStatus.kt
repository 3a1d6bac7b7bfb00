package belrevia.feature.search_criteria.api.models

/**
 * Whether the paid advanced search criteria are open: for good, until date (ms), or not at all.
 */
sealed class AdvancedFilterStatus {
    data object Activated : AdvancedFilterStatus()
    data class ActivatedWithDate(val date: Long) : AdvancedFilterStatus()
    data object Disabled : AdvancedFilterStatus()
}

package belrevia.feature.search_criteria.impl.presentation.search_service

/**
 * The expired dialog's view of AdditionalSearchServiceStore.State: isLoading is true while the
 * buy button is inactive; serviceCount and servicePrice are the one-off service's days and coins.
 */
internal data class ServiceExpiredUIState(
    val isAbonementAvailable: Boolean,
    val isLoading: Boolean,
    val serviceCount: Int,
    val servicePrice: Int,
    val wallet: Int,
)

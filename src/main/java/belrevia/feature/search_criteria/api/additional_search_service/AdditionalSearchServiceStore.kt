package belrevia.feature.search_criteria.api.additional_search_service

import belrevia.core.network.api.core.ApiResult
import belrevia.feature.search_criteria.api.additional_search_service.AdditionalSearchServiceStore.Intent
import belrevia.feature.search_criteria.api.additional_search_service.AdditionalSearchServiceStore.Label
import belrevia.feature.search_criteria.api.additional_search_service.AdditionalSearchServiceStore.State
import belrevia.feature.search_criteria.api.models.AdditionalSearchServiceData
import com.arkivanov.mvikotlin.core.store.Store

/**
 * The buy-service dialog of the paid advanced search criteria: a subscription (abonement) while
 * the member has none, or the one-off service for coins. A purchase the billing or the server
 * refuses changes nothing; the criteria open only when the server's profile says so.
 */
interface AdditionalSearchServiceStore : Store<Intent, State, Label> {

    sealed class Intent {
        data object BuyAbonement : Intent()
        data object BuyService : Intent()
        data object ClearAdditionalFilter : Intent()
    }

    /**
     * searchServiceData is the service's offer, Loading until the server answers; the buy
     * buttons are inactive while it loads or a purchase runs.
     */
    data class State(
        val searchServiceData: ApiResult<AdditionalSearchServiceData> = ApiResult.Loading,
        val isAbonementNeeded: Boolean = true,
        val price: Int = 0,
        val isPurchasing: Boolean = false,
    ) {
        val isButtonActive: Boolean
            get() = searchServiceData is ApiResult.Success && !isPurchasing
    }

    sealed class Label {
        data class ServicePurchased(val message: String?) : Label()
        data class ServicePurchaseFailed(val message: String) : Label()
    }
}

package belrevia.feature.inapp_billing.api.domain

import belrevia.core.network.api.core.ApiResult
import belrevia.feature.inapp_billing.api.domain.models.BuyCoinsConfirmTransactionData
import belrevia.feature.inapp_billing.api.domain.models.CoinsPaymentData
import belrevia.feature.inapp_billing.api.domain.models.CoinsPaymentDataItem
import kotlinx.coroutines.flow.Flow

interface InAppBillingRepository {

    suspend fun coinsPaymentData(): ApiResult<CoinsPaymentData>

    /**
     * Buys the pack through Google Play and has the server confirm it: Loading, then the result.
     */
    fun observeCoinsPayment(item: CoinsPaymentDataItem): Flow<ApiResult<BuyCoinsConfirmTransactionData>>

    /**
     * Hands the purchases Play still holds to the server again (restore purchases): how many the
     * server confirmed, 0 when Play holds none.
     */
    suspend fun restorePurchases(): ApiResult<Int>
}

package belrevia.feature.get_abonement.api.domain

import belrevia.core.network.api.core.ApiResult
import belrevia.feature.get_abonement.api.domain.models.AbonementPaymentData
import kotlinx.coroutines.flow.Flow

/**
 * The subscription's plans and its purchase.
 */
interface AbonementRepository {

    suspend fun abonementPaymentData(): ApiResult<AbonementPaymentData>

    /**
     * Buys the plan's product through Google Play and has the server confirm it: Loading, then the
     * result. Only the server's confirmation subscribes the member.
     */
    fun observeAbonementPayment(productId: String): Flow<ApiResult<Unit>>
}

/*
 * Turns the server's price answer into payment data and runs a purchase as a flow.
 * abonementPaymentData picks the web or native variant from the payment type.
 * observeAbonementPayment emits Loading, gets a purchase token from the billing client and sends
 * it with the product id for confirmation. On success it refreshes the profile before emitting the
 * result.
 */
package belrevia.feature.get_abonement.impl.data

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.core.mapApiResult
import belrevia.core.network.api.member_payments.MemberPaymentsApiService
import belrevia.feature.get_abonement.api.domain.AbonementRepository
import belrevia.feature.get_abonement.api.domain.models.AbonementPaymentData
import belrevia.feature.get_abonement.api.domain.models.AbonementPlan
import belrevia.feature.inapp_billing.api.domain.PlayBillingClient
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Plans from the server; a purchase goes through Google Play, then to the server, which alone
 * starts the subscription; the member's profile (its subscription status) is fetched again then.
 */
internal class AbonementRepositoryImpl(
    private val billing: PlayBillingClient,
    private val apiService: MemberPaymentsApiService,
    private val myProfileDataSource: MyProfileDataSource,
) : AbonementRepository {

    /**
     * Only the exact type "web" gives the Web variant; any other value, null included, gives
     * Native. A missing link, message or description becomes empty, and a missing plan list gives
     * Native with no plans.
     */
    override suspend fun abonementPaymentData(): ApiResult<AbonementPaymentData> =
        apiService.getAbonementPrices().mapApiResult { network ->
            if (network.paymentType == "web") {
                AbonementPaymentData.Web(link = network.payLink.orEmpty(), message = network.payMessage.orEmpty())
            } else {
                AbonementPaymentData.Native(network.plans.orEmpty().map {
                    AbonementPlan(it.planId, it.productId, it.title, it.price, it.description.orEmpty())
                })
            }
        }

    /**
     * An unpaid purchase ends in a ServiceError with Play's message.
     */
    override fun observeAbonementPayment(productId: String): Flow<ApiResult<Unit>> = flow {
        // Loading goes out before the billing call, so a collector can show progress for the whole
        // purchase.
        emit(ApiResult.Loading)
        // On success the result's value is the purchase token. The check fails unless the server
        // answers "paid", with the server's error text as the message. The profile refresh is
        // called only for a Success and before the emit. A billing failure without a message
        // becomes an empty ServiceError, which the store shows as no popup.
        billing.purchase(productId).fold(
            onSuccess = { token ->
                val result = apiService.confirmSubscription(productId = productId, purchaseToken = token)
                    .mapApiResult { check(it.abonementStatus == "paid") { it.error.orEmpty() } }
                if (result is ApiResult.Success) myProfileDataSource.updateMyProfile()
                emit(result)
            },
            onFailure = { emit(ApiResult.ServiceError(it.message.orEmpty())) }
        )
    }
}

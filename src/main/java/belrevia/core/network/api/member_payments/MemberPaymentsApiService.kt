package belrevia.core.network.api.member_payments

import belrevia.core.network.api.core.ApiResult
import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.squareup.moshi.Json
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The subscription's calls: the plans the server sells, and the confirmation of a store purchase.
 */
interface MemberPaymentsApiService {

    /**
     * The subscription plans sold in the app, or the web link to pay on when the app does not sell them.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun getAbonementPrices(
        @Field("service") service: String = "MemberPayments",
        @Field("task") task: String = "GetAbonementPrices",
    ): ApiResult<AbonementPricesNetwork>

    /**
     * Hands the store's purchase token of productId to the server, which checks it and starts the
     * subscription; the answer carries the member's subscription status.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun confirmSubscription(
        @Field("service") service: String = "MemberPayments",
        @Field("task") task: String = "ConfirmSubscription",
        @Field("product_id") productId: String,
        @Field("purchase_token") purchaseToken: String,
    ): ApiResult<ConfirmSubscriptionNetwork>
}

/**
 * payment_type "native": the plans are bought in the app; "web": they are paid on pay_link.
 */
class AbonementPricesNetwork(
    @Json(name = "payment_type") val paymentType: String? = null,
    @Json(name = "pay_link") val payLink: String? = null,
    @Json(name = "pay_message") val payMessage: String? = null,
    @Json(name = "plans") val plans: List<AbonementPlanNetwork>? = null,
) : StatusResponseNetwork()

class AbonementPlanNetwork(
    @Json(name = "plan_id") val planId: Int = 0,
    @Json(name = "product_id") val productId: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "price") val price: String = "",
    @Json(name = "description") val description: String? = null,
)

/** abonement_status is "paid" once the subscription runs. */
class ConfirmSubscriptionNetwork(
    @Json(name = "abonement_status") val abonementStatus: String? = null,
) : StatusResponseNetwork()

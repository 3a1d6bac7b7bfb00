package com.bratevan.net.business.myprofile.invisiblemember

import belrevia.core.utils.domain.models.my_profile.payments.InvisibleCost
import belrevia.core.utils.rest.models.StatusResponseNetwork
import belrevia.core.utils.rest.models.my_profile.MakeInvisibleModel
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The invisible-member service's calls, on the RxJava Retrofit: its prices (with the member's
 * balance) and its purchase for coins.
 */
interface InvisibleMemberApiService {

    @FormUrlEncoded
    @POST("/")
    fun getInvisiblePrices(
        @Field("service") service: String = "MemberSpendCoins",
        @Field("task") task: String = "GetInvisiblePrices",
    ): Single<InvisiblePricesResponse>

    @FormUrlEncoded
    @POST("/")
    fun makeInvisible(
        @Field("service_id") serviceId: String,
        @Field("service") service: String = "MemberSpendCoins",
        @Field("task") task: String = "MakeInvisible",
    ): Single<MakeInvisibleModel>

    /** The prices answer: the service's prices and the member's balance. */
    class InvisiblePricesResponse(
        @SerializedName("prices") val prices: List<InvisibleCost>? = null,
        @SerializedName("balance") val balance: Int? = null,
    ) : StatusResponseNetwork()
}

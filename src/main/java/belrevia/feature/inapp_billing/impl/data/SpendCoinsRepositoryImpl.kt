/*
 * Wraps the two coin-privilege calls of SpendCoinsApiService, form POSTs whose service and task
 * fields default to fixed values, and converts each answer inside the Single's map. A refusal
 * becomes the Single's error, because an exception thrown in map reaches the subscriber as
 * onError.
 */
package belrevia.feature.inapp_billing.impl.data

import belrevia.core.utils.rest.models.StatusResponseNetwork
import belrevia.feature.inapp_billing.api.domain.models.HighlightOffer
import belrevia.feature.inapp_billing.api.domain.SpendCoinsRepository
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The coin privileges' calls on the RxJava Retrofit; each answer's balance becomes the member's.
 */
class SpendCoinsRepositoryImpl(
    private val apiService: SpendCoinsApiService,
    private val myProfileDataSource: MyProfileDataSource,
) : SpendCoinsRepository {

    override fun highlightOffer(): Single<HighlightOffer> = apiService.getHighlightPrice().map { it.toOffer() }

    override fun highlightProfile(): Single<HighlightOffer> = apiService.highlightProfile().map { it.toOffer() }

    private fun HighlightNetwork.toOffer(): HighlightOffer {
        if (!isSuccess) throw IllegalStateException(error ?: "The server refused")
        // The profile balance is updated before the offer is built, on every successful answer
        // that carries one, including the price query. A missing balance leaves the profile as it
        // is.
        balance?.let(myProfileDataSource::updateBalance)
        // A missing price or balance becomes 0. highlightedTill arrives in seconds, so 90 becomes
        // 90000 ms, and a missing one stays 0.
        return HighlightOffer(price ?: 0, balance ?: 0, (highlightedTill ?: 0) * 1000)
    }
}

interface SpendCoinsApiService {
    @FormUrlEncoded
    @POST("/")
    fun getHighlightPrice(
        @Field("service") service: String = "MemberSpendCoins",
        @Field("task") task: String = "GetHighlightPrice",
    ): Single<HighlightNetwork>

    @FormUrlEncoded
    @POST("/")
    fun highlightProfile(
        @Field("service") service: String = "MemberSpendCoins",
        @Field("task") task: String = "HighlightProfile",
    ): Single<HighlightNetwork>
}

/** highlighted_till is in seconds, 0 when no highlight runs. */
class HighlightNetwork(
    @SerializedName("price") val price: Int? = null,
    @SerializedName("balance") val balance: Int? = null,
    @SerializedName("highlighted_till") val highlightedTill: Long? = null,
) : StatusResponseNetwork()

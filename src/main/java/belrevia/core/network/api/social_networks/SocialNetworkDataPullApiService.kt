/*
 * One Rx call that posts the network name, the account id and an optional email. It gets back the
 * profile data the server holds for that account, which Gson reads through SerializedName.
 */
package belrevia.core.network.api.social_networks

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * What the server knows of a social network account (Rx, on the Gson Retrofit).
 */
interface SocialNetworkDataPullApiService {

    /**
     * Retrofit omits a Field whose value is null, so a null email sends no email field.
     */
    @FormUrlEncoded
    @POST("/")
    fun pullSocialNetworkData(
        @Field("service") service: String = "SocialNetworks",
        @Field("task") task: String = "PullData",
        @Field("network") network: String,
        @Field("social_network_id") socialNetworkId: String,
        @Field("email") email: String?,
    ): Single<SocialNetworkDataNetwork>
}

/**
 * Fields are body vals that start as null, and Gson overwrites them by reflection when it parses.
 */
class SocialNetworkDataNetwork : StatusResponseNetwork() {
    @SerializedName("name") val name: String? = null
    /** Gender ids: 1 a man, 2 a woman. */
    @SerializedName("gender") val gender: Int? = null
    @SerializedName("look_gender") val lookGender: Int? = null
    /** yyyy-MM-dd */
    @SerializedName("birth_date") val birthDate: String? = null
    @SerializedName("engagement_partnerships") val engagementPartnerships: String? = null
}

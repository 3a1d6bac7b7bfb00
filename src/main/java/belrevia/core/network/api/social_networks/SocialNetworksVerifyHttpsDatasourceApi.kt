package belrevia.core.network.api.social_networks

import belrevia.core.network.api.core.ApiResult
import belrevia.core.utils.rest.models.StatusResponseNetwork
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The server's verification of the member's social network accounts. */
interface SocialNetworksVerifyHttpsDatasourceApi {

    /** The member's Google account (its id and the ID token Google gave) becomes a verified network. */
    @FormUrlEncoded
    @POST("/")
    suspend fun verifyGoogle(
        @Field("social_network_id") socialNetworkId: String,
        @Field("id_token") idToken: String?,
        @Field("service") service: String = "SocialNetworks",
        @Field("task") task: String = "VerifyGoogle",
    ): ApiResult<StatusResponseNetwork>
}

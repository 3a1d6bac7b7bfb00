/*
 * Declares one form-encoded POST to the root path, where the service and task fields pick the
 * server call; Gson reads the answer into AuthVerifyMethodsNetwork.
 */
package belrevia.core.network.api.app_config

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The app configuration the server drives (Rx, on the Gson Retrofit).
 */
interface AppConfigApiService {

    /**
     * The defaults select the call, so callers pass no arguments.
     */
    @FormUrlEncoded
    @POST("/")
    fun getAuthVerifyMethods(
        @Field("service") service: String = "AppConfig",
        @Field("task") task: String = "GetAuthVerifyMethods",
    ): Single<AuthVerifyMethodsNetwork>
}

class AuthVerifyMethodsNetwork : StatusResponseNetwork() {
    /**
     * Null when the answer has no such key.
     */
    @SerializedName("verify_methods")
    val verifyMethods: List<VerifyMethodNetwork>? = null

    class VerifyMethodNetwork {
        /** "email" or "sms". */
        @SerializedName("method")
        val method: String? = null

        @SerializedName("restrictions")
        val restrictions: List<RestrictionNetwork>? = null
    }

    /** Gender ids: 1 a man, 2 a woman. */
    class RestrictionNetwork {
        /**
         * Null when absent, unlike the age bounds.
         */
        @SerializedName("gender")
        val gender: Int? = null

        @SerializedName("look_gender")
        val lookGender: Int? = null

        /**
         * Gson keeps the 0 initializer when the key is missing, and age_to works the same way.
         */
        @SerializedName("age_from")
        val ageFrom: Int = 0

        @SerializedName("age_to")
        val ageTo: Int = 0
    }
}

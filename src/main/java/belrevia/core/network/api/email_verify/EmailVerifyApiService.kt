package belrevia.core.network.api.email_verify

import belrevia.core.utils.rest.models.StatusResponseNetwork
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The confirm-e-mail popup's calls: a code sent to the e-mail, then the code confirmed. */
interface EmailVerifyApiService {

    @FormUrlEncoded
    @POST("/")
    fun sendCode(
        @Field("email") email: String,
        @Field("service") service: String = "EmailVerify",
        @Field("task") task: String = "SendCode",
    ): Single<StatusResponseNetwork>

    /** Confirms the e-mail with the code it received; the member's e-mail is then that one. */
    @FormUrlEncoded
    @POST("/")
    fun confirmCode(
        @Field("email") email: String,
        @Field("code") code: String,
        @Field("service") service: String = "EmailVerify",
        @Field("task") task: String = "ConfirmCode",
    ): Single<StatusResponseNetwork>
}

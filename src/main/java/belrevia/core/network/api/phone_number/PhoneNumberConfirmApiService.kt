/*
 * Two RxJava Single calls on the PhoneVerify service, made in order: sendCode posts the dial code
 * and number, then confirmCode posts the same pair with the code.
 */
package belrevia.core.network.api.phone_number

import belrevia.core.utils.rest.models.StatusResponseNetwork
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** A code sent by SMS to the number, then the number confirmed with it. */
interface PhoneNumberConfirmApiService {

    /**
     * The service and task fields come after the required ones, so callers pass the phone fields
     * by position and leave the defaults.
     */
    @FormUrlEncoded
    @POST("/")
    fun sendCode(
        @Field("phone_code") phoneCode: String,
        @Field("phone") phone: String,
        @Field("service") service: String = "PhoneVerify",
        @Field("task") task: String = "SendVerifyCode",
    ): Single<StatusResponseNetwork>

    @FormUrlEncoded
    @POST("/")
    fun confirmCode(
        @Field("phone_code") phoneCode: String,
        @Field("phone") phone: String,
        @Field("code") code: String,
        @Field("service") service: String = "PhoneVerify",
        @Field("task") task: String = "ConfirmVerifyCode",
    ): Single<StatusResponseNetwork>
}

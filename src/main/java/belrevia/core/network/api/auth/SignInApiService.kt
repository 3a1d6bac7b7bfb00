package belrevia.core.network.api.auth

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Sign-in calls of the auth screens (Rx, on the Gson Retrofit).
 */
interface SignInApiService {

    /**
     * By e-mail, only email is sent; by phone, phone_code and phone.
     */
    @FormUrlEncoded
    @POST("/")
    fun signIn(
        @Field("service") service: String = "Auth",
        @Field("task") task: String = "SignIn",
        @Field("email") email: String?,
        @Field("phone_code") phoneCode: String?,
        @Field("phone") phone: String?,
        @Field("password") password: String,
    ): Single<SignInResultNetwork>

    /**
     * The signed-in member's profile, read right after the sign-in.
     */
    @FormUrlEncoded
    @POST("/")
    fun getMyProfile(
        @Field("service") service: String = "Member",
        @Field("task") task: String = "GetMyProfile",
    ): Single<MyProfileResultNetwork>

    /** Sends a password recovery code to the e-mail. */
    @FormUrlEncoded
    @POST("/")
    fun sendRecoveryEmailCode(
        @Field("service") service: String = "Auth",
        @Field("task") task: String = "SendRecoveryEmailCode",
        @Field("email") email: String,
    ): Single<AuthResultNetwork>

    /** Signs in with a recovery code sent to the e-mail (or by SMS to the phone). */
    @FormUrlEncoded
    @POST("/")
    fun confirmRecoveryCode(
        @Field("service") service: String = "Auth",
        @Field("task") task: String = "ConfirmRecoveryCode",
        @Field("email") email: String?,
        @Field("phone_code") phoneCode: String?,
        @Field("phone") phone: String?,
        @Field("code") code: String,
    ): Single<SignInResultNetwork>

    /** Sends a password recovery code by SMS. */
    @FormUrlEncoded
    @POST("/")
    fun sendRecoverySms(
        @Field("service") service: String = "Auth",
        @Field("task") task: String = "SendRecoverySms",
        @Field("phone_code") phoneCode: String,
        @Field("phone") phone: String,
    ): Single<AuthResultNetwork>

    /** Checks the first sign-up step's fields; the answer names the wrong ones. */
    @FormUrlEncoded
    @POST("/")
    fun validateFields(
        @Field("service") service: String = "Auth",
        @Field("task") task: String = "ValidateFields",
        @FieldMap fields: Map<String, String>,
    ): Single<AuthResultNetwork>

    /** Starts a registration; the code goes to the e-mail or the phone given. */
    @FormUrlEncoded
    @POST("/")
    fun preRegister(
        @Field("service") service: String = "Auth",
        @Field("task") task: String = "PreRegister",
        @FieldMap fields: Map<String, String>,
    ): Single<AuthResultNetwork>

    /** Sends the registration code again. */
    @FormUrlEncoded
    @POST("/")
    fun resendPreRegister(
        @Field("service") service: String = "Auth",
        @Field("task") task: String = "ResendPreRegister",
        @Field("register_hash") registerHash: String,
        @Field("method") method: String,
    ): Single<AuthResultNetwork>

    /** Confirms a registration with the code; the answer is the one of a sign-in. */
    @FormUrlEncoded
    @POST("/")
    fun confirmRegistration(
        @Field("service") service: String = "Auth",
        @Field("task") task: String = "ConfirmRegistration",
        @Field("register_hash") registerHash: String,
        @Field("code") code: String,
    ): Single<SignInResultNetwork>
}

/**
 * The answer of the recovery and registration calls; each call fills its own keys.
 */
class AuthResultNetwork : StatusResponseNetwork() {
    @SerializedName("email") val email: String? = null
    @SerializedName("country_code") val countryCode: String? = null
    @SerializedName("phone_code") val phoneCode: String? = null
    @SerializedName("phone") val phone: String? = null
    @SerializedName("code_length") val codeLength: Int? = null
    @SerializedName("code_sent_message") val codeSentMessage: String? = null
    /** "off" when the member switched the profile off. */
    @SerializedName("member_status") val memberStatus: String? = null
    @SerializedName("member_status_message") val memberStatusMessage: String? = null
    /** Field name to message, for each wrong field. */
    @SerializedName("errors") val errors: Map<String, String>? = null
    @SerializedName("register_hash") val registerHash: String? = null
    /** Filled when the server confirms the code itself (no code is sent). */
    @SerializedName("verify_code") val verifyCode: String? = null
    /** Seconds before the code may be sent again. */
    @SerializedName("resend_interval") val resendInterval: Long? = null
    @SerializedName("already_exists") val alreadyExists: Boolean? = null
}

class SignInResultNetwork : StatusResponseNetwork() {
    @SerializedName("member_id")
    val memberId: Int? = null

    @SerializedName("token")
    val token: String? = null

    /** "off" when the member switched the profile off; the support link comes with it. */
    @SerializedName("member_status")
    val memberStatus: String? = null

    @SerializedName("support_link")
    val supportLink: String? = null

    @SerializedName("ban_message")
    val banMessage: String? = null
}

class MyProfileResultNetwork : StatusResponseNetwork() {
    @SerializedName("user")
    val user: MyProfileNetwork? = null
}

class MyProfileNetwork {
    @SerializedName("member_id")
    val memberId: Int = 0

    @SerializedName("name")
    val name: String? = null

    @SerializedName("email")
    val email: String? = null

    @SerializedName("app_default_screen")
    val appDefaultScreen: String? = null
}

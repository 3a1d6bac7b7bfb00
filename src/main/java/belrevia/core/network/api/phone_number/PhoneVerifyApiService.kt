package belrevia.core.network.api.phone_number

import belrevia.core.utils.rest.models.phoneverify.CountryPhoneCodesServerModel
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The phone number feature's dial codes: the countries and the one the member's number most likely has. */
interface PhoneVerifyApiService {

    @FormUrlEncoded
    @POST("/")
    fun getCountryCodes(
        @Field("service") service: String = "PhoneVerify",
        @Field("task") task: String = "GetCountryCodes",
    ): Single<CountryPhoneCodesServerModel>
}

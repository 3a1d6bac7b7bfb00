package belrevia.core.network.api.member_profile

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The member's own account calls on the RxJava Retrofit: deleting the profile, first asked (the
 * server's warning), then done.
 */
interface MemberProfileApiService {

    @FormUrlEncoded
    @POST("/")
    fun prepareDeleteProfile(
        @Field("service") service: String = "MemberProfile",
        @Field("task") task: String = "PrepareDeleteProfile",
    ): Single<DeleteProfileNetwork>

    @FormUrlEncoded
    @POST("/")
    fun deleteProfile(
        @Field("service") service: String = "MemberProfile",
        @Field("task") task: String = "DeleteProfile",
    ): Single<DeleteProfileNetwork>
}

/** message is the server's text for the member (the warning before the deletion). */
class DeleteProfileNetwork(@SerializedName("message") val message: String? = null) : StatusResponseNetwork()

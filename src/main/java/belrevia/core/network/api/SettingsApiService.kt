/*
 * Declares endpoints that read and save the member's settings and request a verification email.
 * Each posts form-encoded data to the root path, with default service and task fields routing it.
 */
package belrevia.core.network.api

import belrevia.core.network.api.domain.models.settings.GetMySettingsResultNetwork
import belrevia.core.network.api.domain.models.settings.SendVerificationEmailResultNetwork
import belrevia.core.utils.rest.models.StatusResponseNetwork
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SettingsApiService {

    /**
     * FieldMap turns each map entry into its own form field. For example, an entry with key x and
     * value 1 is sent as x=1 alongside service and task.
     */
    @FormUrlEncoded
    @POST("/")
    fun taskSaveSettings(
        @Field("service") service: String = "MemberProfile",
        @Field("task") task: String = "SaveSettings",
        @FieldMap params: Map<String, Int>
    ): Observable<StatusResponseNetwork>

    @FormUrlEncoded
    @POST("/")
    fun taskGetMySettings(
        @Field("service") service: String = "MemberProfile",
        @Field("task") task: String = "GetMySettings"
    ): Observable<GetMySettingsResultNetwork>

    @FormUrlEncoded
    @POST("/")
    fun taskSendVerificationEmail(
        @Field("service") service: String = "MemberProfile",
        @Field("task") task: String = "SendVerificationEmail",
        @Field("type") type: String?
    ): Observable<SendVerificationEmailResultNetwork>

    companion object
}

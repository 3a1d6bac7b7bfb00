package belrevia.core.network.api.member_international

import belrevia.core.network.api.core.ApiResult
import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.squareup.moshi.Json
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The member's international settings: the languages the member speaks.
 */
interface MemberInternationalApiService {

    /** The languages the server knows (the common ones marked top) and the ones the member speaks. */
    @FormUrlEncoded
    @POST("/")
    suspend fun getSpeakLanguages(
        @Field("service") service: String = "MemberInternational",
        @Field("task") task: String = "GetSpeakLanguages",
    ): ApiResult<SpeakLanguagesNetwork>

    /** Saves the languages the member speaks, as languages[0], languages[1]... */
    @FormUrlEncoded
    @POST("/")
    suspend fun saveSpeakLanguages(
        @Field("service") service: String = "MemberInternational",
        @Field("task") task: String = "SaveSpeakLanguages",
        @FieldMap languages: Map<String, String>,
    ): ApiResult<StatusResponseNetwork>
}

class SpeakLanguagesNetwork(
    @Json(name = "languages") val languages: List<SpeakLanguageNetwork>? = null,
    @Json(name = "selected") val selected: List<Int>? = null,
) : StatusResponseNetwork()

class SpeakLanguageNetwork(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "is_top") val isTop: Boolean = false,
)

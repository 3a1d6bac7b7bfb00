package belrevia.core.network.api.member_profile

import belrevia.core.network.api.core.ApiResult
import belrevia.core.utils.rest.models.StatusResponseNetwork
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MemberProfileApiServiceV2 {

    /**
     * fieldsMap holds the criteria's property fields, made by toRequestFields.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun updateSearchCriteria(
        @Field("service") service: String = "MemberProfile",
        @Field("task") task: String = "UpdateSearchCriteria",
        @Field("age_min") ageMin: Int,
        @Field("age_max") ageMax: Int,
        @Field("sid") sid: String?,
        @FieldMap fieldsMap: Map<String, String>,
    ): ApiResult<StatusResponseNetwork>

    /** The dictionary of the member's editable properties. */
    @FormUrlEncoded
    @POST("/")
    suspend fun getPropertiesDictionary(
        @Field("service") service: String = "MemberProfile",
        @Field("task") task: String = "GetPropertiesDictionary",
    ): ApiResult<PropertiesDictionaryNetwork>

    /**
     * Saves one property of the member's profile: its chosen ids, its text or its date (ms), as
     * values[0], values[1]...
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun saveProperty(
        @Field("service") service: String = "MemberProfile",
        @Field("task") task: String = "SaveProperty",
        @Field("property_id") propertyId: String,
        @FieldMap values: Map<String, String>,
    ): ApiResult<StatusResponseNetwork>
}

package belrevia.core.network.api.newmemberswidget

import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The new-members widget's search: the newest members in the age range (and the place and gender
 * when given), newest first.
 */
interface NewMembersWidgetApiService {
    @FormUrlEncoded
    @POST("/")
    fun getNewMembers(
        @Field("service") service: String = "Search",
        @Field("task") task: String = "GetNewMembers",
        @Field("age_from") ageFrom: Int,
        @Field("age_to") ageTo: Int,
        @Field("country_id") countryId: Int?,
        @Field("region_id") regionId: Int?,
        @Field("city_id") cityId: Int?,
        @Field("gender") gender: Int?,
    ): Observable<WidgetSearchResultNetwork>
}

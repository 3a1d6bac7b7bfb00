package belrevia.core.network.api.favoritememberswidget

import belrevia.core.network.api.newmemberswidget.WidgetSearchResultNetwork
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The signed-in member's favourites, the last added first, as the favourite-members widget shows
 * them.
 */
interface FavoriteMembersWidgetApiService {
    @FormUrlEncoded
    @POST("/")
    fun getFavoriteMembers(
        @Field("service") service: String = "Contacts",
        @Field("task") task: String = "GetFavoriteMembers",
    ): Observable<WidgetSearchResultNetwork>
}

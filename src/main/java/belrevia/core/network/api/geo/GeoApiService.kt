/*
 * Sends the member's location state to the server in one form post, the Geo service's
 * UpdateGeoLocation task, and gets back only a status.
 */
package belrevia.core.network.api.geo

import belrevia.core.network.api.core.ApiResult
import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.squareup.moshi.Json
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface GeoApiService {

    enum class GeoStatus {
        @Json(name = "allowed") Allowed,
        @Json(name = "blocked") Blocked,
    }

    /**
     * Null coordinates are left out of the form (a blocked location has none).
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun updateGeoLocation(
        @Field("service") service: String = "Geo",
        @Field("task") task: String = "UpdateGeoLocation",
        @Field("geo_status") geoStatus: GeoStatus,
        @Field("geo_lat") geoLat: String? = null,
        @Field("geo_lon") geoLon: String? = null,
    ): ApiResult<StatusResponseNetwork>
}

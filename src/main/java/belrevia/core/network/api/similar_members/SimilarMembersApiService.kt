/*
 * A form-encoded POST whose service and task default to SimilarMembers and GetSimilarMembers.
 * Callers pass only the page and the page size, and CoreInterceptor routes the call by that task.
 */
package belrevia.core.network.api.similar_members

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.similar_members.models.SimilarMembersNetwork
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SimilarMembersApiService {

    @FormUrlEncoded
    @POST("/")
    suspend fun getSimilarMembers(
        @Field("service") service: String = "SimilarMembers",
        @Field("task") task: String = "GetSimilarMembers",
        @Field("page") page: Int,
        @Field("item_per_page") pageSize: Int,
    ): ApiResult<SimilarMembersNetwork>
}

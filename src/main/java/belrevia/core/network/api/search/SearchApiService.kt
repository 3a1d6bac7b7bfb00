package belrevia.core.network.api.search

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.search.models.AdditionalSearchServiceNetwork
import belrevia.core.network.api.search.models.SearchMembersNetwork
import belrevia.core.network.api.search.models.SearchParamsNetwork
import belrevia.core.utils.rest.models.StatusResponseNetwork
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SearchApiService {

    /**
     * The member's saved search filter, with the dictionaries of its selectable properties.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun getSearchParams(
        @Field("service") service: String = "Search",
        @Field("task") task: String = "GetSearchParams",
    ): ApiResult<SearchParamsNetwork>

    /**
     * fields are the filter's form fields, made by SaveSearchParamsBody.toRequestBody.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun saveSearchParams(
        @FieldMap fields: Map<String, String>,
        @Field("service") service: String = "Search",
        @Field("task") task: String = "SaveSearchParams",
    ): ApiResult<StatusResponseNetwork>

    /**
     * One page (from 1) of the members that match the saved search filter.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun searchMembers(
        @Field("service") service: String = "Search",
        @Field("task") task: String = "SearchMembers",
        @Field("page") page: Int,
        @Field("item_per_page") pageSize: Int,
    ): ApiResult<SearchMembersNetwork>

    /**
     * What the advanced search service offers: its price in coins, how many days it gives, and the
     * member's wallet.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun getAdditionalSearchService(
        @Field("service") service: String = "Search",
        @Field("task") task: String = "GetAdditionalSearchService",
    ): ApiResult<AdditionalSearchServiceNetwork>
}

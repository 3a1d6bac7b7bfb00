/*
 * Contract for fetching one page of similar users as a flow of API results.
 */
package belrevia.feature.profile.api.domain.similar_users

import belrevia.feature.profile.api.domain.similar_users.models.SimilarUser
import belrevia.core.network.api.core.ApiResult
import kotlinx.coroutines.flow.Flow

interface SimilarUsersDataSource {
    fun getSimilarUsers(page: Int, pageSize: Int): Flow<ApiResult<List<SimilarUser>>>
}

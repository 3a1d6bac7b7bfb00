package belrevia.feature.profile.api.domain.similar_users

import belrevia.feature.profile.api.domain.similar_users.models.SimilarUser
import kotlinx.coroutines.flow.Flow

/**
 * Supplies similar-user lists for a given user as a Flow.
 */
interface SimilarUsersDataSource {
    fun getSimilarUsers(userId: Int, limit:Int): Flow<List<SimilarUser>>
}

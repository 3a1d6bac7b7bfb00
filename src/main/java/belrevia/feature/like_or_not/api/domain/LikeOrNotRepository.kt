package belrevia.feature.like_or_not.api.domain

import belrevia.core.network.api.core.ApiResult
import belrevia.feature.like_or_not.api.domain.models.LikeResult
import kotlinx.coroutines.flow.Flow

/**
 * Both flows are star-projected; collectors receive Any? and must cast.
 */
interface LikeOrNotRepository {
    fun observeLikeStatus(userId: Int): Flow<*>
    fun observeLikeOrGame(userId: Int, fromGame: Boolean): Flow<*>

    /**
     * Likes the member once; a given like is announced as LikeUserNews.
     */
    suspend fun like(userId: Int): ApiResult<LikeResult>
}

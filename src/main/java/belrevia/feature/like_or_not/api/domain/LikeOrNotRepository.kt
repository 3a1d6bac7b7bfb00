package belrevia.feature.like_or_not.api.domain

import kotlinx.coroutines.flow.Flow

/**
 * Both flows are star-projected; collectors receive Any? and must cast.
 */
interface LikeOrNotRepository {
    fun observeLikeStatus(userId: Int): Flow<*>
    fun observeLikeOrGame(userId: Int, fromGame: Boolean): Flow<*>
}

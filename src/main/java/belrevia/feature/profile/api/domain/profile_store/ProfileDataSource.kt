/*
 * Declares the profile data contract, keyed by user id apart from one username lookup. Every
 * observe method, the username lookup and the paged polls emit nullable values, so callers must
 * handle null. The id-based profile request and the like, favorite and block actions wrap each
 * result in ApiResult.
 */
package belrevia.feature.profile.api.domain.profile_store

import belrevia.feature.profile.api.domain.models.GetProfileStatus
import belrevia.feature.profile.api.domain.profile_store.models.Polls
import belrevia.core.network.api.core.ApiResult
import kotlinx.coroutines.flow.Flow

interface ProfileDataSource {

    fun observeProfileStatus(userId: Int): Flow<GetProfileStatus?>

    fun observeUnreadMessageCount(userId: Int): Flow<Int?>

    fun observeLikeStatus(userId: Int): Flow<Boolean?>

    fun observeFavoriteStatus(userId: Int): Flow<Boolean?>

    fun observeBlockStatus(userId: Int): Flow<Boolean?>

    fun observePolls(userId: Int): Flow<Polls?>

    /**
     * Shares its name with the id overload below, but this form emits a nullable status, not an
     * ApiResult.
     */
    fun getProfile(username: String): Flow<GetProfileStatus?>

    fun getPagedPolls(
        userId: Int,
        limit: Int,
        position: Int
    ): Flow<Polls?>

    fun observeInitialData(userId: Int): Flow<ProfileStore.State.InitialData?>

    /**
     * One request for the profile; the flow ends after the answer.
     */
    fun getProfile(userId: Int): Flow<ApiResult<GetProfileStatus>>

    fun like(userId: Int): Flow<ApiResult<Unit>>
    fun addToFavorites(userId: Int): Flow<ApiResult<Unit>>
    fun removeFromFavorites(userId: Int): Flow<ApiResult<Unit>>
    fun blockUser(userId: Int): Flow<ApiResult<Unit>>
    fun unblockUser(userId: Int): Flow<ApiResult<Unit>>
}

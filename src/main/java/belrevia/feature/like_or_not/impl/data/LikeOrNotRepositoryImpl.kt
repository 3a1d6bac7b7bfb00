package belrevia.feature.like_or_not.impl.data

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.core.mapApiResult
import belrevia.core.network.api.like_or_not.LikeOrNotApiService
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.LikeUserNews
import belrevia.feature.like_or_not.api.domain.LikeOrNotRepository
import belrevia.feature.like_or_not.api.domain.models.LikeResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Likes through the server and tells the app about each given like.
 */
class LikeOrNotRepositoryImpl(
    private val likeOrNotApiService: LikeOrNotApiService,
    private val globalNewsDataSource: GlobalNewsDataSource,
) : LikeOrNotRepository {

    /**
     * True each time the member is liked from now on.
     */
    override fun observeLikeStatus(userId: Int): Flow<Boolean> =
        globalNewsDataSource.observeNews().filterIsInstance<LikeUserNews>().filter { it.userId == userId }.map { true }

    /**
     * The likes of the member, whether given on the profile or in the game of sympathy.
     */
    override fun observeLikeOrGame(userId: Int, fromGame: Boolean): Flow<Boolean> = observeLikeStatus(userId)

    override suspend fun like(userId: Int): ApiResult<LikeResult> =
        likeOrNotApiService.like(userId = userId)
            .mapApiResult { if (it.limitReached == 1) LikeResult.Lock else LikeResult.Done(isMatch = it.isMutual == 1) }
            .also { result ->
                val done = (result as? ApiResult.Success)?.data as? LikeResult.Done
                if (done != null) globalNewsDataSource.sendNews(LikeUserNews(userId = userId, isMutual = done.isMatch))
            }
}

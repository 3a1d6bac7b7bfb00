/*
 * Maps a like-user status response to a wrapper whose payload comes from likeUserResultTrue. It
 * then posts a LikeUserNews for the stored userId through the data source's globalNewsDataSource.
 * The class acts as a plain function from UserStatusNetwork to EntityWrapper.
 */
package com.bratevan.net.data.main.profile

import belrevia.core.network.api.common.profile.UserStatusNetwork
import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.network.api.domain.models.core.ResponseToWrapperHandler
import belrevia.feature.app_events.api.news.LikeUserNews

private class LikeUserMapper(
    private val handler: ResponseToWrapperHandler,
    private val source: ProfileDataSource,
    private val userId: Int
) : (
    UserStatusNetwork
) -> EntityWrapper<*> {
    override fun invoke(answer: UserStatusNetwork): EntityWrapper<*> {
        return handler.mapResponse(answer) { likeUserResultTrue(it) }
            .also {
                // News is sent after mapping, whatever wrapper mapResponse returned, and isMutual
                // is always false from here.
                source.apply {
                    globalNewsDataSource.sendNews(
                        LikeUserNews(
                            userId = userId,
                            isMutual = false
                        )
                    )
                }
            }
    }
}

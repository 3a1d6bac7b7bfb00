package belrevia.feature.app_events.impl.data

import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * One bus for the whole app: news reach every collector that is listening when they are sent; a
 * slow collector loses the oldest of 64 waiting news, never the sender's thread.
 */
class GlobalNewsDataSourceImpl : GlobalNewsDataSource {

    private val news = MutableSharedFlow<Any>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override fun sendNews(news: Any) {
        this.news.tryEmit(news)
    }

    override fun observeNews(): Flow<Any> = news.asSharedFlow()
}

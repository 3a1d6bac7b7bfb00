package belrevia.feature.app_events.api.domain

import kotlinx.coroutines.flow.Flow

/**
 * App-wide news bus: a module sends a news object, the listening modules react to it.
 */
interface GlobalNewsDataSource {

    fun sendNews(news: Any)

    /**
     * The news sent from now on.
     */
    fun observeNews(): Flow<Any>

    /** One news item as a listener takes it off the bus. */
    data class GlobalNews(val news: Any)
}

package belrevia.feature.app_events.api.domain

/**
 * App-wide news bus: a module sends a news object, the listening modules react to it.
 */
interface GlobalNewsDataSource {

    fun sendNews(news: Any)
}

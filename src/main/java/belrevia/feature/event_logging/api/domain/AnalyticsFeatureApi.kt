package belrevia.feature.event_logging.api.domain

/**
 * What the analytics screen part takes from its component: the store that reports the app's news.
 */
interface AnalyticsFeatureApi {
    fun getAnalyticsStore(): AnalyticsStore
}

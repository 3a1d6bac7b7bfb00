package belrevia.feature.app_events.api.news

/**
 * Sent when a member was blocked or unblocked.
 */
data class UserBlockNews(val userId: Int)

package belrevia.feature.app_events.api.news

/**
 * Sent when a member has read the signed-in member's messages.
 */
data class UserReadMessagesNews(val userId: Int)

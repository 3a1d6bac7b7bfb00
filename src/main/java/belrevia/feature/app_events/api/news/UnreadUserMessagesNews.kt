package belrevia.feature.app_events.api.news

/**
 * Sent with the count of unread messages from a member.
 */
data class UnreadUserMessagesNews(val userId: Int, val count: Int)

package belrevia.feature.app_events.api.news

/**
 * Sent when a member is typing a message to the signed-in member.
 */
data class UserTypingMessageNews(val userId: Int)

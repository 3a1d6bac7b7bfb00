package belrevia.feature.app_events.api.news

/**
 * Sent after the new messages from a member were read.
 */
data class ReadNewMessagesFromUserNews(val userId: Int)

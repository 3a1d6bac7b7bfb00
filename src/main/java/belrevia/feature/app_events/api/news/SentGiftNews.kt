package belrevia.feature.app_events.api.news

/**
 * Sent after a gift went to a member, with the coins it cost.
 */
data class SentGiftNews(val userId: Int, val price: Int)

package belrevia.feature.app_events.api.news

/**
 * Sent after a member was liked; isMutual tells whether the like matched one of theirs.
 */
data class LikeUserNews(val userId: Int, val isMutual: Boolean)

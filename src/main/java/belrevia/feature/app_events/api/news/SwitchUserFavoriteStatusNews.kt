package belrevia.feature.app_events.api.news

/**
 * Sent when a member is added to or removed from the favourites.
 */
data class SwitchUserFavoriteStatusNews(val userId: Int, val isFavorite: Boolean)

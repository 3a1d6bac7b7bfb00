package belrevia.feature.app_events.api.news

/**
 * Sent when the member's profile changed; isReload asks for it to be fetched again.
 */
data class UpdatedMyProfileEventTmp(val isReload: Boolean)

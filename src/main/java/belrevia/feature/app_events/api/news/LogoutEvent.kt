package belrevia.feature.app_events.api.news

/**
 * Sent when the member's session ends.
 */
data object LogoutEvent

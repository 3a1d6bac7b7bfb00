package belrevia.feature.app_events.api.news

/**
 * Sent when a member signs in.
 */
data object LoginEvent

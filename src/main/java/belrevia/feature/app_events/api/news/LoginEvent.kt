package belrevia.feature.app_events.api.news

/**
 * A member signed in or finished the sign-up.
 */
data object LoginEvent

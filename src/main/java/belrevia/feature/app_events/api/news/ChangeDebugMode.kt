package belrevia.feature.app_events.api.news

/**
 * Sent when the API host is switched between the default and a debug host.
 */
data class ChangeDebugMode(val isDebugMode: Boolean)

package belrevia.feature.app_events.api.news

/**
 * Sent after the members search filter changed, for the widgets.
 */
data object SearchMembersFilterChangedEvent

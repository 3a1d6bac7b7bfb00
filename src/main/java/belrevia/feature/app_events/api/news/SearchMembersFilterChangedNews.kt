package belrevia.feature.app_events.api.news

/**
 * Sent after the members search filter took a new value.
 */
data object SearchMembersFilterChangedNews

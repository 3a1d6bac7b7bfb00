package belrevia.feature.app_events.api.news

/**
 * Sent after the members search filter was saved.
 */
data object SearchMembersFilterChangedNews

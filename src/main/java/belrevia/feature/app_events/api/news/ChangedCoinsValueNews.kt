package belrevia.feature.app_events.api.news

/**
 * Sent when the member's coins balance changed.
 */
class ChangedCoinsValueNews

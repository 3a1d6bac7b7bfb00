package belrevia.feature.app_events.api.news

/**
 * Sent when the member's subscription status changed.
 */
class ChangedSubscriptionStateNews

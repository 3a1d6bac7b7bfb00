package belrevia.feature.app_events.api.news

/**
 * Asks for the member's own profile to be fetched again.
 */
class NeedUpdateMyProfileEventTmp

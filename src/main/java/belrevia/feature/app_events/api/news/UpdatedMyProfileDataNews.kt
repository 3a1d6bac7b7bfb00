package belrevia.feature.app_events.api.news

/**
 * Sent after the member's own profile data was stored anew.
 */
class UpdatedMyProfileDataNews

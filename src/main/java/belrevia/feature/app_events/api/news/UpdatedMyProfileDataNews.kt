package belrevia.feature.app_events.api.news

/**
 * Sent after the signed-in member's own profile was saved anew.
 */
data object UpdatedMyProfileDataNews

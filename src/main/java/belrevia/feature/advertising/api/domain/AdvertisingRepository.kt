package belrevia.feature.advertising.api.domain

/**
 * The app's advertising settings as the features receive them. The members come with the callers
 * that read them; today the main and liked-list dependencies only hand it on.
 */
interface AdvertisingRepository

package belrevia.feature.advertising.api.domain

/**
 * Opens what a promo leads to. The members come with the callers that use them; today the main and
 * liked-list dependencies only hand it on.
 */
interface PromoRouter

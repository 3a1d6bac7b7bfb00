package belrevia.feature.app_settings.api.domain.about_subscription

/**
 * Where the about-subscription screen leads: back, or to the subscription's plans.
 */
interface AboutSubscriptionGlobalRouting {
    fun navigateBack()
    fun openAbonement()
}

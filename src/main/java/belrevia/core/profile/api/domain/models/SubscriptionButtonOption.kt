package belrevia.core.profile.api.domain.models

/**
 * Which subscription button a screen offers: none, buy one, or the one already bought.
 */
enum class SubscriptionButtonOption {
    Hidden,
    Buy,
    Active,
}

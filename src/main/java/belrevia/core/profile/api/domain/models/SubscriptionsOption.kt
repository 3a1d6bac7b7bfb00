package belrevia.core.profile.api.domain.models

/**
 * The member's paid subscription as the server reports it; PaidOpen is a paid one that is open.
 */
sealed class SubscriptionsOption {
    data object None : SubscriptionsOption()
    data object PaidOpen : SubscriptionsOption()
}

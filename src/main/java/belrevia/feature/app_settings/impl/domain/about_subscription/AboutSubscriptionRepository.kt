package belrevia.feature.app_settings.impl.domain.about_subscription

import io.reactivex.Single

/**
 * The member's subscription as the server last told it with the profile.
 */
interface AboutSubscriptionRepository {
    fun getSubscription(): Single<AboutSubscription>
}

/** isActive while a paid subscription runs. */
data class AboutSubscription(val isActive: Boolean)

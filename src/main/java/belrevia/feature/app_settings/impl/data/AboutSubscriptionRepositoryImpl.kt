/*
 * Decides whether a paid subscription runs by reading the member's stored profile; the profile is
 * not read until the Single is subscribed.
 */
package belrevia.feature.app_settings.impl.data

import belrevia.core.profile.api.domain.models.SubscriptionsOption
import belrevia.feature.app_settings.impl.domain.about_subscription.AboutSubscription
import belrevia.feature.app_settings.impl.domain.about_subscription.AboutSubscriptionRepository
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import io.reactivex.Single

/**
 * Reads the subscription from the member's profile, which the server's answer filled.
 */
class AboutSubscriptionRepositoryImpl(private val myProfileDataSource: MyProfileDataSource) : AboutSubscriptionRepository {
    override fun getSubscription(): Single<AboutSubscription> = Single.fromCallable {
        // Only SubscriptionsOption.PaidOpen gives isActive true; every other option gives false.
        AboutSubscription(isActive = myProfileDataSource.getMyProfile().subscriptionsOption == SubscriptionsOption.PaidOpen)
    }
}

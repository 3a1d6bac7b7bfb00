/*
 * Declares the eight outside services the feature needs: member payments and profile network
 * services, billing and subscription repositories, data sources for profile, settings and global
 * news, and a global routing object.
 */
package belrevia.feature.app_settings.impl.domain.about_member.di

import com.bratevan.module_injector.BaseDependencies

import belrevia.core.network.api.member_payments.MemberPaymentsApiService
import belrevia.core.network.api.member_profile.MemberProfileApiService
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_settings.api.domain.AppSettingsDataSource
import belrevia.feature.app_settings.api.domain.about_member.AboutMemberGlobalRouting
import belrevia.feature.app_settings.impl.domain.about_subscription.AboutSubscriptionRepository
import belrevia.feature.inapp_billing.api.domain.InAppBillingRepository
import belrevia.feature.my_profile_api.domain.MyProfileDataSource

/**
 * Any implementation is passed to AboutMemberFeatureScopedComponent.createComponent, and
 * AboutMemberFeatureComponent implements it as well.
 */
interface AboutMemberFeatureDependencies : BaseDependencies {
    val aboutSubscriptionRepository: AboutSubscriptionRepository
    val inAppBillingRepository: InAppBillingRepository
    val globalNewsDataSource: GlobalNewsDataSource
    val myProfileDataSource: MyProfileDataSource
    val memberProfileApiService: MemberProfileApiService
    val aboutMemberGlobalRouting: AboutMemberGlobalRouting
    val memberPaymentsApiService: MemberPaymentsApiService
    val appSettingsDataSource: AppSettingsDataSource
}

/*
 * Supplies the about-member feature with its dependencies, mostly by looking each one up in the
 * global Koin container when the property is read. Routing is built on the Cicerone router passed
 * to the constructor. The member profile API is created from the core network API's alternate
 * Retrofit instance. Every getter resolves again on each read, so Koin must be started before any
 * property is accessed, and callers get whatever the container holds at that moment.
 */
package com.bratevan.net.di.appscope.module

import android.content.Context
import com.github.terrakok.cicerone.Router
import com.bratevan.net.BrateVanApplication
import com.bratevan.net.presentation.main.Screens
import com.bratevan.net.ui.activities.settings.CouponActivateActivity_
import belrevia.core.network.api.CoreNetworkApi
import belrevia.feature.activity_manager.api.domain.ActivityManagerDataSource
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_settings.api.domain.AppSettingsDataSource
import belrevia.feature.app_settings.api.domain.about_member.AboutMemberGlobalRouting
import belrevia.feature.app_settings.impl.domain.about_member.di.AboutMemberFeatureDependencies
import belrevia.feature.app_settings.impl.domain.about_subscription.AboutSubscriptionRepository
import belrevia.feature.inapp_billing.api.domain.InAppBillingRepository
import belrevia.core.network.api.member_payments.MemberPaymentsApiService
import belrevia.core.network.api.member_profile.MemberProfileApiService
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import org.koin.core.context.GlobalContext

class AboutMemberFeatureDependenciesImpl(
    private val context: Context,
    private val router: Router,
    private val api: CoreNetworkApi
) : AboutMemberFeatureDependencies {
    override val aboutSubscriptionRepository: AboutSubscriptionRepository
        get() = GlobalContext.get().get<AboutSubscriptionRepository>()

    /**
     * Each read creates a new routing object. Its only state is the captured router, so every
     * instance navigates the same stack.
     */
    override val aboutMemberGlobalRouting: AboutMemberGlobalRouting
        get() = object : AboutMemberGlobalRouting {
            override fun navigateBack() {
                router.exit()
            }

            // Always clears the application flag by passing false; no caller can set it to true
            // through this routing.
            override fun setApplicationFlag() {
                BrateVanApplication.setApplicationFlag(false)
            }

            override fun openScreen() {
                router.navigateTo(Screens.aboutMemberScreen())
            }

            // The activity comes from the activity manager at click time. If no activity is
            // current, the coupon screen is not opened and nothing is reported.
            override fun openCouponActivation() {
                val activity = GlobalContext.get().get<ActivityManagerDataSource>().currentActivity()
                activity?.let {
                    CouponActivateActivity_.intent(activity).start()
                }
            }
        }

    override val memberPaymentsApiService: MemberPaymentsApiService
        get() = GlobalContext.get().get<MemberPaymentsApiService>()

    override val myProfileDataSource: MyProfileDataSource
        get() = GlobalContext.get().get<MyProfileDataSource>()

    override val globalNewsDataSource: GlobalNewsDataSource
        get() = GlobalContext.get().get<GlobalNewsDataSource>()

    override val appSettingsDataSource: AppSettingsDataSource
        get() = GlobalContext.get().get<AppSettingsDataSource>()

    override val inAppBillingRepository: InAppBillingRepository
        get() = GlobalContext.get().get<InAppBillingRepository>()

    /**
     * Unlike the Koin lookups, this builds a new service proxy from alternateRetrofit on every
     * read.
     */
    override val memberProfileApiService: MemberProfileApiService
        get() = api.alternateRetrofit().create(MemberProfileApiService::class.java)
}

/*
 * Supplies the in-app review feature with its dependencies. Context, dispatchers and scope are
 * stored from the constructor, and the user and member-profile API services are fetched from
 * CoreNetworkApi on each call. The global news, my-profile and activity-manager sources are
 * resolved from the global Koin context whenever they are asked for, so Koin must be started
 * before any of those getters run.
 */
package com.bratevan.net.di.appscope.module

import android.content.Context
import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.network.api.member_profile.MemberProfileApiServiceV2
import belrevia.core.network.api.user.UserApiService
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.feature.activity_manager.api.domain.ActivityManagerDataSource
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.inapp_review.impl.presentation.di.InAppReviewDependencies
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import org.koin.core.context.GlobalContext

class InAppReviewDependenciesImpl(
    private val context: Context,
    private val dispatchersProvider: DispatchersProvider,
    private val coroutineScope: ApplicationCoroutineScope,
    private val coreNetworkApi: CoreNetworkApi,
) : InAppReviewDependencies {

    override fun getGlobalNewsDataSource(): GlobalNewsDataSource = GlobalContext.get().get()

    override fun getMyProfileDataSource(): MyProfileDataSource = GlobalContext.get().get()

    override fun getAppContext(): Context = context

    /**
     * Delegates to CoreNetworkApi on every call rather than keeping its own reference.
     */
    override fun getUserApiService(): UserApiService = coreNetworkApi.getUserApiService()

    override fun getMemberProfileApiServiceV2(): MemberProfileApiServiceV2 =
        coreNetworkApi.getMemberProfileApiServiceV2()

    override fun getDispatchersProvider(): DispatchersProvider = dispatchersProvider

    override fun getApplicationCoroutineScope(): ApplicationCoroutineScope = coroutineScope

    /**
     * Like the other Koin lookups here, this fails at call time if no definition is registered.
     */
    override fun getActivityManagerDataSource(): ActivityManagerDataSource = GlobalContext.get().get()
}

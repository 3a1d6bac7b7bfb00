package com.bratevan.net.di.application.retrofit

import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.network.api.member.MemberApiService
import dagger.Module
import dagger.Provides

/**
 * The member service of the older graph, from the network core's Retrofit.
 */
@Module
class RetrofitAltModule {
    @Provides
    fun provideMemberApiService(coreNetworkApi: CoreNetworkApi): MemberApiService = coreNetworkApi.getMemberApiService()
}

package com.bratevan.net.di.myprofile.invisiblemember

import belrevia.core.network.api.CoreNetworkApi
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.bratevan.net.BrateVanApplication
import com.bratevan.net.business.myprofile.invisiblemember.InvisibleMemberApiService
import com.bratevan.net.business.myprofile.invisiblemember.InvisibleMemberInteractor
import dagger.Module
import dagger.Provides

/**
 * The invisible member for coins: its calls on the RxJava Retrofit, and the interactor, whose
 * answers the legacy member store (UserCommand, which the confirm page reads) and the member's
 * profile keep.
 */
@Module
class InvisibleMemberModule {

    @Provides
    fun provideInvisibleMemberInteractor(
        coreNetworkApi: CoreNetworkApi,
        myProfileDataSource: MyProfileDataSource,
    ): InvisibleMemberInteractor = InvisibleMemberInteractor(
        apiService = coreNetworkApi.alternateRetrofit().create(InvisibleMemberApiService::class.java),
        myProfileDataSource = myProfileDataSource,
        onBalance = { BrateVanApplication.getUserCommand().setBalance(it) },
        onPurchased = { BrateVanApplication.getUserCommand().applyMakeInvisible(it) },
    )
}

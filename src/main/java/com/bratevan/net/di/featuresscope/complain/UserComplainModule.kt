/*
 * Provides the complaint chain for one member, whose id, name, location, age, optional photo URL
 * and gender are fixed when the module is constructed. The service feeds the data source, which
 * combines with the news source and context holder to form the repository the feature uses. The
 * member fields seed the feature's starting state.
 */
package com.bratevan.net.di.featuresscope.complain

import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import com.bratevan.net.ContextHolder
import com.bratevan.net.data.main.complain.SendUserComplaintFeatureRepositoryImpl
import com.bratevan.net.data.main.complain.UserComplainDataSource
import com.bratevan.net.data.main.complain.UserComplaintApiService
import com.bratevan.net.features.main.complaint.UserComplaintFeature
import dagger.Module
import dagger.Provides

/**
 * The complaint about one member: the member's header data, the API service on the network core's
 * Gson (RxJava) Retrofit, the data source, the repository and the feature.
 */
@Module
class UserComplainModule(
    private val userId: Int,
    private val userFirstName: String,
    private val userLocation: String,
    private val userAge: Int,
    private val userPhotoUrl: String?,
    private val userGender: Gender,
) {

    /**
     * Each call makes a new Retrofit proxy for the complaint endpoints.
     */
    @Provides
    fun provideUserComplaintApiService(coreNetworkApi: CoreNetworkApi): UserComplaintApiService =
        coreNetworkApi.alternateRetrofit().create(UserComplaintApiService::class.java)

    @Provides
    fun provideUserComplainDataSource(userComplaintApiService: UserComplaintApiService): UserComplainDataSource =
        UserComplainDataSource(userComplaintApiService)

    /**
     * Builds a new repository on each call; only the component's DoubleCheck limits this to once
     * per scope.
     */
    @Provides
    fun provideSendUserComplaintFeatureRepository(
        userComplainDataSource: UserComplainDataSource,
        globalNewsDataSource: GlobalNewsDataSource,
        contextHolder: ContextHolder,
    ): SendUserComplaintFeatureRepositoryImpl =
        SendUserComplaintFeatureRepositoryImpl(userComplainDataSource, globalNewsDataSource, contextHolder)

    /**
     * State.Member takes age before location, the reverse of this module's constructor order; the
     * photo URL may be null.
     */
    @Provides
    fun provideUserComplaintFeature(repository: SendUserComplaintFeatureRepositoryImpl): UserComplaintFeature =
        UserComplaintFeature(
            UserComplaintFeature.State.Member(userId, userFirstName, userAge, userLocation, userPhotoUrl, userGender),
            repository,
        )
}

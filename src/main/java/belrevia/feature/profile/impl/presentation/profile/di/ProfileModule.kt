/*
 * Builds the profile data source and store for the profile component. Neither provider is scoped,
 * so each request makes a new instance. The store gets one GlobalProfileRouting object in both its
 * routing and navigator roles. That object forwards to the app's routing and reads the loaded
 * profile from the data source when a complaint needs it.
 */
package belrevia.feature.profile.impl.presentation.profile.di

import android.content.res.Resources
import belrevia.core.network.api.like_or_not.LikeOrNotApiService
import belrevia.core.network.api.polls.PollsApiService
import belrevia.core.network.api.user.UserApiService
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.domain.models.ChatInitialData
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.profile.api.domain.models.GetProfileStatus
import belrevia.feature.profile.api.domain.profile_store.ProfileDataSource
import belrevia.feature.profile.api.domain.profile_store.ProfileNavigator
import belrevia.feature.profile.api.domain.profile_store.ProfileRouting
import belrevia.feature.profile.api.domain.profile_store.ProfileStore
import belrevia.feature.profile.api.domain.profile_store.ProfileStoreFactory
import belrevia.feature.profile.impl.data.ProfileDataSourceImpl
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@Module
class ProfileModule {

    /**
     * Builds a new data source per request over the network services, the resources and the
     * current member's data source.
     */
    @Provides
    fun provideProfileDataSource(
        resources: Resources,
        userApiService: UserApiService,
        likeOrNotApiService: LikeOrNotApiService,
        pollsApiService: PollsApiService,
        myProfileDataSource: MyProfileDataSource,
    ): ProfileDataSource =
        ProfileDataSourceImpl(resources, userApiService, likeOrNotApiService, pollsApiService, myProfileDataSource)

    @Provides
    fun provideProfileStore(
        myProfileDataSource: MyProfileDataSource,
        profileDataSource: ProfileDataSource,
        globalNewsDataSource: GlobalNewsDataSource,
        globalRouting: GlobalRouting,
        dispatchersProvider: DispatchersProvider,
    ): ProfileStore {
        // One object fills both roles, so routing and navigation use the same data source instance
        // the store gets.
        val routing = GlobalProfileRouting(globalRouting, profileDataSource)
        // Only the store from create() is kept; the factory object is dropped.
        return ProfileStoreFactory(
            storeFactory = DefaultStoreFactory(),
            repository = profileDataSource,
            routing = routing,
            navigator = routing,
            dispatchers = dispatchersProvider,
            globalNewsDataSource = globalNewsDataSource,
        ).create()
    }
}

/**
 * The profile's ways out through the app's routing. The complaint screen also shows the member's
 * age and gender, which come from the loaded profile.
 */
private class GlobalProfileRouting(
    private val globalRouting: GlobalRouting,
    private val profileDataSource: ProfileDataSource,
) : ProfileRouting, ProfileNavigator {

    override fun showChat(initialData: ChatInitialData) = globalRouting.openChat(initialData)

    /**
     * Does nothing unless the profile is already loaded. It takes the first status emitted,
     * blocking the calling thread until it arrives. Any status other than Success returns without
     * opening a screen.
     */
    override fun complainAboutUser(userId: Int, name: String?, userUUID: String?, description: String?, ava: String?, photoID: Int?) {
        val profile = (runBlocking { profileDataSource.observeProfileStatus(userId).first() } as? GetProfileStatus.Success)?.profile
            ?: return
        // The given name wins; the loaded profile's name fills in only when it is null.
        globalRouting.openUserComplaint(
            userId = userId,
            name = name ?: profile.name,
            age = profile.age,
            location = description.orEmpty(),
            thumbUrl = ava,
            gender = profile.gender,
        )
    }

    override fun exit() = globalRouting.goBack()

    override fun openPolls() = globalRouting.openPolls()
}

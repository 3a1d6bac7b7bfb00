/*
 * Declares what the profile graph must be handed from outside: the app's resources, three network
 * services, the current member's and the app-wide news data sources, routing and dispatchers.
 * ProfileModule builds the data source and the store from these.
 */
package belrevia.feature.profile.impl.presentation.profile.di

import android.content.res.Resources
import belrevia.core.network.api.like_or_not.LikeOrNotApiService
import belrevia.core.network.api.polls.PollsApiService
import belrevia.core.network.api.user.UserApiService
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.bratevan.module_injector.BaseDependencies

/**
 * What the profile screen takes from the app.
 */
interface ProfileDependencies : BaseDependencies {
    fun myProfileDataSource(): MyProfileDataSource
    fun resources(): Resources
    fun userApiService(): UserApiService
    fun likeOrNotApiService(): LikeOrNotApiService
    fun pollsApiService(): PollsApiService
    fun globalNewsDataSource(): GlobalNewsDataSource
    fun globalRouting(): GlobalRouting
    fun dispatchersProvider(): DispatchersProvider
}

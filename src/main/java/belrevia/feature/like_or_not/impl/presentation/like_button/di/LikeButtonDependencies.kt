/*
 * Lists what LikeButtonComponent needs to build the like button store. LikeButtonComponentHolder
 * looks up the implementation by this interface's class, so one must be registered before the
 * holder's first get.
 */
package belrevia.feature.like_or_not.impl.presentation.like_button.di

import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.like_or_not.api.domain.LikeOrNotRepository
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.bratevan.module_injector.BaseDependencies

/**
 * What the like button takes from the app (LikeButtonDependenciesImpl).
 */
interface LikeButtonDependencies : BaseDependencies {
    fun getLikeOrNotRepository(): LikeOrNotRepository
    fun getDispatchersProvider(): DispatchersProvider
    fun getGlobalNewsDataSource(): GlobalNewsDataSource
    fun getMyProfileDataSource(): MyProfileDataSource
    fun getGlobalRouting(): GlobalRouting
}

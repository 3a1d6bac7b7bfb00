/*
 * Gives the like button its dependencies. Only the dispatchers come from the constructor. The
 * repository, news source, profile source and routing are fetched from the global Koin context on
 * every getter call, so none of them is resolved when the object is built.
 */
package com.bratevan.net.di.appscope.module

import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.like_or_not.api.domain.LikeOrNotRepository
import belrevia.feature.like_or_not.impl.presentation.like_button.di.LikeButtonDependencies
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import org.koin.core.context.GlobalContext

class LikeButtonDependenciesImpl(
    private val dispatchersProvider: DispatchersProvider,
) : LikeButtonDependencies {
    /**
     * A missing Koin definition surfaces here at call time, not at construction.
     */
    override fun getLikeOrNotRepository(): LikeOrNotRepository = GlobalContext.get().get()

    override fun getDispatchersProvider(): DispatchersProvider = dispatchersProvider

    override fun getGlobalNewsDataSource(): GlobalNewsDataSource = GlobalContext.get().get()

    override fun getMyProfileDataSource(): MyProfileDataSource = GlobalContext.get().get()

    override fun getGlobalRouting(): GlobalRouting = GlobalContext.get().get()
}

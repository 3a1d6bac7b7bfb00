/*
 * Supplies the avatars screen's dependencies. The photo data source and the dispatchers are fixed
 * at construction, while the images cache repository is looked up in the global Koin container on
 * every call, so Koin must already be running.
 */
package com.bratevan.net.di.appscope.module

import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.domain.ImagesCacheRepository
import belrevia.feature.feature_my_photo.domain.MyPhotoDataSource
import belrevia.feature.feature_my_photo.impl.presentation.avatars.di.AvatarsDependencies
import org.koin.core.context.GlobalContext

class AvatarsDependenciesImpl(
    private val myPhotoDataSource: MyPhotoDataSource,
    private val dispatchersProvider: DispatchersProvider
): AvatarsDependencies {

    override fun getImagesCacheRepository(): ImagesCacheRepository {
        return GlobalContext.get().get<ImagesCacheRepository>()
    }
    override fun getDispatchersProvider(): DispatchersProvider {
        return dispatchersProvider
    }
    override fun getMyPhotoDataSource(): MyPhotoDataSource {
        return myPhotoDataSource
    }
}

/*
 * Bundles the add-my-photo feature's dependencies. Three are handed in through the constructor,
 * and the profile data source is looked up in the global Koin container on each read.
 */
package com.bratevan.net.di.appscope.module

import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaDataSource
import belrevia.feature.feature_my_photo.impl.presentation.add_my_photo.di.AddMyPhotoDependencies
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import org.koin.core.context.GlobalContext

class AddMyPhotoDependenciesImpl(
    override val uploadMediaDataSource: UploadMediaDataSource,
    override val globalRouting: GlobalRouting,
    override val dispatchersProvider: DispatchersProvider
) : AddMyPhotoDependencies {

    /**
     * Each read does a fresh Koin lookup, so the container must already be started whenever the
     * feature accesses this property.
     */
    override val myProfileDataSource: MyProfileDataSource
        get() = GlobalContext.get().get<MyProfileDataSource>()
}

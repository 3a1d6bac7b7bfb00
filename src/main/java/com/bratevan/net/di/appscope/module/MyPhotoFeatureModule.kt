/*
 * Wires the my-photo feature for Dagger. One MyPhotoDataSource is built from network, upload and
 * coroutine objects and handed, with the shared dispatchers, to both the my-photo dependencies and
 * the photo selector's upload-media dependencies. Building it pulls a profile source from Koin's
 * global container, so Koin must be running before that provider is called.
 */
package com.bratevan.net.di.appscope.module

import com.bratevan.module_injector.BaseDependencies
import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.feature.feature_my_photo.domain.MyPhotoDataSource
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaDataSource
import belrevia.feature.feature_my_photo.impl.data.MyPhotoDataSourceImpl
import belrevia.feature.feature_my_photo.impl.di.MyPhotoFeatureDependencies
import belrevia.feature.feature_my_photo.impl.presentation.upload_my_photo_selector.di.UploadMediaFeatureDependencies
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import dagger.Module
import dagger.Provides
import org.koin.core.context.GlobalContext

@Module
class MyPhotoFeatureModule {

    @Provides
    fun provideMyPhotoFeatureDependencies(
        myPhotoDataSource: MyPhotoDataSource,
        dispatchersProvider: DispatchersProvider
    ): MyPhotoFeatureDependencies {

        return object : MyPhotoFeatureDependencies {
            override val myPhotoDataSource: MyPhotoDataSource
                get() = myPhotoDataSource

            override val dispatchersProvider: DispatchersProvider
                get() = dispatchersProvider

            /**
             * Looked up in Koin on every read. The photo source instead resolves its profile
             * source once, when it is built.
             */
            override val myProfileDataSource: MyProfileDataSource
                get() = GlobalContext.get().get<MyProfileDataSource>()
        }
    }

    @Provides
    fun asBaseDependencies(myPhotoFeatureDependencies: MyPhotoFeatureDependencies): BaseDependencies {
        return myPhotoFeatureDependencies
    }

    /** The photo selector's store (UploadMediaFeatureComponent) takes the same sources. */
    @Provides
    fun provideUploadMediaFeatureDependencies(
        myPhotoDataSource: MyPhotoDataSource,
        uploadMediaDataSource: UploadMediaDataSource,
        dispatchersProvider: DispatchersProvider,
    ): UploadMediaFeatureDependencies = object : UploadMediaFeatureDependencies {
        override fun myPhotoDataSource() = myPhotoDataSource
        override fun uploadMediaDataSource() = uploadMediaDataSource
        override fun dispatchersProvider() = dispatchersProvider
    }

    /**
     * Carries no scope annotation, so Dagger runs this method for each injection that needs a
     * MyPhotoDataSource.
     */
    @Provides
    fun provideMyPhotoDataSource(
        coreNetworkApi: CoreNetworkApi,
        uploadMediaDataSource: UploadMediaDataSource,
        dispatchersProvider: DispatchersProvider,
        applicationCoroutineScope: ApplicationCoroutineScope,
    ): MyPhotoDataSource {
        // The profile source is resolved from Koin once, at construction. The photo API service is
        // taken from CoreNetworkApi at the same moment.
        return MyPhotoDataSourceImpl(
            memberPhotosApiService = coreNetworkApi.memberPhotosApiService(),
            myProfileDataSource = GlobalContext.get().get<MyProfileDataSource>(),
            uploadMediaDataSource = uploadMediaDataSource,
            dispatchersProvider = dispatchersProvider,
            coroutineScope = applicationCoroutineScope
        )
    }

}

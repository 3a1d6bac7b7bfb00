/*
 * Supplies the upload-media store to the component by building a store factory over the handed
 * data sources and dispatchers and calling create on it.
 */
package belrevia.feature.feature_my_photo.impl.presentation.upload_my_photo_selector.di

import belrevia.core.utils.DispatchersProvider
import belrevia.feature.feature_my_photo.domain.MyPhotoDataSource
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaDataSource
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaStore
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dagger.Module
import dagger.Provides

@Module
class UploadMediaFeatureInternalModule {

    /**
     * The provider is unscoped, so every request builds a fresh DefaultStoreFactory and store and
     * no store state is shared between callers.
     */
    @Provides
    fun provideUploadMediaStore(
        myPhotoDataSource: MyPhotoDataSource,
        uploadMediaDataSource: UploadMediaDataSource,
        dispatchersProvider: DispatchersProvider,
    ): UploadMediaStore = UploadMediaStoreFactory(
        storeFactory = DefaultStoreFactory(),
        myPhotoDataSource = myPhotoDataSource,
        uploadMediaDataSource = uploadMediaDataSource,
        dispatchersProvider = dispatchersProvider,
    ).create()
}

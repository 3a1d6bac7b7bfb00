/*
 * Provides the my-photos store, built through MyPhotoStoreFactory with a new DefaultStoreFactory;
 * its other inputs come from the component's dependencies.
 */
package belrevia.feature.feature_my_photo.impl.di

import belrevia.core.utils.DispatchersProvider
import belrevia.feature.feature_my_photo.domain.MyPhotoDataSource
import belrevia.feature.feature_my_photo.domain.MyPhotoStore
import belrevia.feature.feature_my_photo.domain.MyPhotoStoreFactory
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dagger.Module
import dagger.Provides

@Module
class MyPhotoFeatureInternalModule {

    /**
     * Has no scope, so each request makes a new store whose bootstrapper starts over. Whoever
     * takes the store must dispose it.
     */
    @Provides
    fun provideMyPhotoStore(
        myPhotoDataSource: MyPhotoDataSource,
        myProfileDataSource: MyProfileDataSource,
        dispatchersProvider: DispatchersProvider,
    ): MyPhotoStore = MyPhotoStoreFactory(
        storeFactory = DefaultStoreFactory(),
        myPhotoDataSource = myPhotoDataSource,
        myProfileDataSource = myProfileDataSource,
        dispatchersProvider = dispatchersProvider,
    ).create()
}

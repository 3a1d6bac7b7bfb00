/*
 * Static entry that the Dagger component calls with the module instance and the three inputs; it
 * returns the module's store.
 */
package belrevia.feature.feature_my_photo.impl.di;

import belrevia.core.utils.DispatchersProvider;
import belrevia.feature.feature_my_photo.domain.MyPhotoDataSource;
import belrevia.feature.feature_my_photo.domain.MyPhotoStore;
import belrevia.feature.my_profile_api.domain.MyProfileDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory of the my-photos store; the component calls its static method directly.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyPhotoFeatureInternalModule_ProvideMyPhotoStoreFactory {
  public static MyPhotoStore provideMyPhotoStore(MyPhotoFeatureInternalModule instance,
      MyPhotoDataSource myPhotoDataSource, MyProfileDataSource myProfileDataSource,
      DispatchersProvider dispatchersProvider) {
    // checkNotNullFromProvides throws NullPointerException if the provider returns null, so the
    // component never hands out a null store.
    return Preconditions.checkNotNullFromProvides(instance.provideMyPhotoStore(myPhotoDataSource, myProfileDataSource, dispatchersProvider));
  }
}

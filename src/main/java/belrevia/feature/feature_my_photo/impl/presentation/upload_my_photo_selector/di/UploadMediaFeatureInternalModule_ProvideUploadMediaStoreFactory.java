/*
 * Provides an UploadMediaStore in two ways. get() draws a MyPhotoDataSource, an
 * UploadMediaDataSource and a DispatchersProvider from their providers. The static
 * provideUploadMediaStore takes those values directly, and the component above calls it with
 * objects it already holds. Both paths end in the module's provideUploadMediaStore and reject a
 * null result.
 */
package belrevia.feature.feature_my_photo.impl.presentation.upload_my_photo_selector.di;

import belrevia.core.utils.DispatchersProvider;
import belrevia.feature.feature_my_photo.domain.MyPhotoDataSource;
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaDataSource;
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UploadMediaFeatureInternalModule_ProvideUploadMediaStoreFactory implements Factory<UploadMediaStore> {
  /**
   * All four fields are set once in the constructor and are read only by get().
   */
  private UploadMediaFeatureInternalModule uploadMediaFeatureInternalModule;

  private Provider<MyPhotoDataSource> myPhotoDataSourceProvider;

  private Provider<UploadMediaDataSource> uploadMediaDataSourceProvider;

  private Provider<DispatchersProvider> dispatchersProvider;

  public UploadMediaFeatureInternalModule_ProvideUploadMediaStoreFactory(
      UploadMediaFeatureInternalModule uploadMediaFeatureInternalModule,
      Provider<MyPhotoDataSource> myPhotoDataSourceProvider,
      Provider<UploadMediaDataSource> uploadMediaDataSourceProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
    this.uploadMediaFeatureInternalModule = uploadMediaFeatureInternalModule;
    this.myPhotoDataSourceProvider = myPhotoDataSourceProvider;
    this.uploadMediaDataSourceProvider = uploadMediaDataSourceProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public UploadMediaStore get() {
    // Each provider is resolved on every call, in argument order, so a provider that does not
    // cache yields fresh inputs for each store.
    return provideUploadMediaStore(uploadMediaFeatureInternalModule, myPhotoDataSourceProvider.get(), uploadMediaDataSourceProvider.get(), dispatchersProvider.get());
  }

  public static UploadMediaStore provideUploadMediaStore(
      UploadMediaFeatureInternalModule uploadMediaFeatureInternalModule,
      MyPhotoDataSource myPhotoDataSource, UploadMediaDataSource uploadMediaDataSource,
      DispatchersProvider dispatchersProvider) {
    // A null from the module method throws NullPointerException here, so this factory never
    // returns null.
    return Preconditions.checkNotNullFromProvides(uploadMediaFeatureInternalModule.provideUploadMediaStore(myPhotoDataSource, uploadMediaDataSource, dispatchersProvider));
  }
}

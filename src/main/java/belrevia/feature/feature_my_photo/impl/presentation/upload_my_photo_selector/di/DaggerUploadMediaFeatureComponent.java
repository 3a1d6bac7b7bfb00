/*
 * Assembles an UploadMediaFeatureComponent from an UploadMediaFeatureDependencies supplied by the
 * caller and an internal module, and answers uploadMediaStore() by taking three objects from the
 * dependencies and passing them to the module's store method. Callers go through builder(), then
 * dependencies(...), then build(). Skipping dependencies(...) makes build() fail. The module is
 * always created internally because the builder offers no way to supply one. The component caches
 * no store, so every uploadMediaStore() call reaches the module method again.
 */
package belrevia.feature.feature_my_photo.impl.presentation.upload_my_photo_selector.di;

import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerUploadMediaFeatureComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UploadMediaFeatureInternalModule uploadMediaFeatureInternalModule;

    private UploadMediaFeatureDependencies uploadMediaFeatureDependencies;

    private Builder() {
    }

    public Builder dependencies(UploadMediaFeatureDependencies dependencies) {
      // A null argument is rejected here with a NullPointerException, so the error shows at the
      // call site instead of inside build().
      this.uploadMediaFeatureDependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public UploadMediaFeatureComponent build() {
      // No setter exists for the module, so this branch always runs on the first build(). A later
      // build() on the same builder reuses that same module instance.
      if (uploadMediaFeatureInternalModule == null) {
        this.uploadMediaFeatureInternalModule = new UploadMediaFeatureInternalModule();
      }
      // Throws IllegalStateException if dependencies(...) was never called.
      Preconditions.checkBuilderRequirement(uploadMediaFeatureDependencies, UploadMediaFeatureDependencies.class);
      return new UploadMediaFeatureComponentImpl(uploadMediaFeatureInternalModule, uploadMediaFeatureDependencies);
    }
  }

  private static final class UploadMediaFeatureComponentImpl extends UploadMediaFeatureComponent {
    private final UploadMediaFeatureInternalModule uploadMediaFeatureInternalModule;

    private final UploadMediaFeatureDependencies uploadMediaFeatureDependencies;

    private final UploadMediaFeatureComponentImpl uploadMediaFeatureComponentImpl = this;

    private UploadMediaFeatureComponentImpl(
        UploadMediaFeatureInternalModule uploadMediaFeatureInternalModuleParam,
        UploadMediaFeatureDependencies uploadMediaFeatureDependenciesParam) {
      this.uploadMediaFeatureInternalModule = uploadMediaFeatureInternalModuleParam;
      this.uploadMediaFeatureDependencies = uploadMediaFeatureDependenciesParam;
    }

    @Override
    public UploadMediaStore uploadMediaStore() {
      // Each dependency getter result is null-checked before use. A dependencies object that
      // returns null fails here with a NullPointerException that blames the component dependency,
      // not later inside the store.
      return UploadMediaFeatureInternalModule_ProvideUploadMediaStoreFactory.provideUploadMediaStore(uploadMediaFeatureInternalModule, Preconditions.checkNotNullFromComponent(uploadMediaFeatureDependencies.myPhotoDataSource()), Preconditions.checkNotNullFromComponent(uploadMediaFeatureDependencies.uploadMediaDataSource()), Preconditions.checkNotNullFromComponent(uploadMediaFeatureDependencies.dispatchersProvider()));
    }
  }
}

/*
 * Assembles the avatars component, which exposes one AvatarsStore. The Builder requires an
 * AvatarsDependencies object and creates a default AvatarsInternalModule, and the component keeps
 * both. Each getAvatarsStore call reads the photo data source, the images cache repository and the
 * dispatchers from the dependencies and passes them to the module's store provider. Nothing is
 * cached, so repeated calls redo the reads and the module call.
 */
package belrevia.feature.feature_my_photo.impl.presentation.avatars.di;

import belrevia.core.utils.DispatchersProvider;
import belrevia.core.utils.domain.ImagesCacheRepository;
import belrevia.feature.feature_my_photo.domain.MyPhotoDataSource;
import belrevia.feature.feature_my_photo.domain.avatars.AvatarsStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAvatarsComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AvatarsInternalModule avatarsInternalModule;

    private AvatarsDependencies dependencies;

    private Builder() {
    }

    public Builder setDependencies(AvatarsDependencies dependencies) {
      // A null argument throws a NullPointerException right away.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public AvatarsComponent build() {
      // Without a module setter, build always falls back to a new default module.
      if (avatarsInternalModule == null) {
        this.avatarsInternalModule = new AvatarsInternalModule();
      }
      // Throws IllegalStateException if setDependencies was never called.
      Preconditions.checkBuilderRequirement(dependencies, AvatarsDependencies.class);
      return new AvatarsComponentImpl(avatarsInternalModule, dependencies);
    }
  }

  private static final class AvatarsComponentImpl extends AvatarsComponent {
    private final AvatarsInternalModule avatarsInternalModule;

    private final AvatarsDependencies dependencies;

    private final AvatarsComponentImpl avatarsComponentImpl = this;

    AvatarsComponentImpl(AvatarsInternalModule avatarsInternalModuleParam,
        AvatarsDependencies dependenciesParam) {
      this.avatarsInternalModule = avatarsInternalModuleParam;
      this.dependencies = dependenciesParam;

    }

    private AvatarsStore avatarsStore() {
      // Each argument goes through checkNotNullFromComponent, so a null from any getter aborts the
      // call with a NullPointerException. Reads happen left to right, starting with the photo
      // source.
      return AvatarsInternalModule_ProvideAvatarsStoreFactory.provideAvatarsStore(avatarsInternalModule, myPhotoDataSource(), imagesCacheRepository(), dispatchersProvider());
    }

    @Override
    public AvatarsStore getAvatarsStore() {
      return avatarsStore();
    }

    private MyPhotoDataSource myPhotoDataSource() {
      return Preconditions.checkNotNullFromComponent(dependencies.getMyPhotoDataSource());
    }

    private ImagesCacheRepository imagesCacheRepository() {
      return Preconditions.checkNotNullFromComponent(dependencies.getImagesCacheRepository());
    }

    private DispatchersProvider dispatchersProvider() {
      return Preconditions.checkNotNullFromComponent(dependencies.getDispatchersProvider());
    }
  }
}

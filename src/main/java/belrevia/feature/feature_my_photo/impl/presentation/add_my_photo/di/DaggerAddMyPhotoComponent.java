/*
 * Assembles the add-my-photo component, which exposes one AddMyPhotoStore. The Builder requires an
 * AddMyPhotoDependencies object and creates a default AddMyPhotoInternalModule; the component
 * keeps both. Each getAddMyPhotoStore call reads four values from the dependencies (profile data
 * source, upload media data source, global routing and dispatchers) and passes them to the
 * module's store provider. No result is cached, so every call repeats all four reads and the
 * module call.
 */
package belrevia.feature.feature_my_photo.impl.presentation.add_my_photo.di;

import belrevia.core.routing.api.domain.GlobalRouting;
import belrevia.core.utils.DispatchersProvider;
import belrevia.feature.feature_my_photo.domain.add_photo.AddMyPhotoStore;
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaDataSource;
import belrevia.feature.my_profile_api.domain.MyProfileDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAddMyPhotoComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AddMyPhotoInternalModule addMyPhotoInternalModule;

    private AddMyPhotoDependencies dependencies;

    private Builder() {
    }

    public Builder setDependencies(AddMyPhotoDependencies dependencies) {
      // Null is rejected here with a NullPointerException, before build is reached.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public AddMyPhotoComponent build() {
      // The builder offers no way to set the module, so a default instance is always used.
      if (addMyPhotoInternalModule == null) {
        this.addMyPhotoInternalModule = new AddMyPhotoInternalModule();
      }
      // Throws IllegalStateException when setDependencies was skipped.
      Preconditions.checkBuilderRequirement(dependencies, AddMyPhotoDependencies.class);
      return new AddMyPhotoComponentImpl(addMyPhotoInternalModule, dependencies);
    }
  }

  private static final class AddMyPhotoComponentImpl extends AddMyPhotoComponent {
    private final AddMyPhotoInternalModule addMyPhotoInternalModule;

    private final AddMyPhotoDependencies dependencies;

    private final AddMyPhotoComponentImpl addMyPhotoComponentImpl = this;

    AddMyPhotoComponentImpl(AddMyPhotoInternalModule addMyPhotoInternalModuleParam,
        AddMyPhotoDependencies dependenciesParam) {
      this.addMyPhotoInternalModule = addMyPhotoInternalModuleParam;
      this.dependencies = dependenciesParam;

    }

    private AddMyPhotoStore addMyPhotoStore() {
      // The four dependency reads run left to right on every call. The first getter that returns
      // null stops the call with a NullPointerException, and the remaining getters are not
      // invoked.
      return AddMyPhotoInternalModule_ProvideAddMyPhotoStoreFactory.provideAddMyPhotoStore(addMyPhotoInternalModule, myProfileDataSource(), uploadMediaDataSource(), globalRouting(), dispatchersProvider());
    }

    @Override
    public AddMyPhotoStore getAddMyPhotoStore() {
      return addMyPhotoStore();
    }

    private MyProfileDataSource myProfileDataSource() {
      return Preconditions.checkNotNullFromComponent(dependencies.getMyProfileDataSource());
    }

    private UploadMediaDataSource uploadMediaDataSource() {
      return Preconditions.checkNotNullFromComponent(dependencies.getUploadMediaDataSource());
    }

    private GlobalRouting globalRouting() {
      return Preconditions.checkNotNullFromComponent(dependencies.getGlobalRouting());
    }

    private DispatchersProvider dispatchersProvider() {
      return Preconditions.checkNotNullFromComponent(dependencies.getDispatchersProvider());
    }
  }
}

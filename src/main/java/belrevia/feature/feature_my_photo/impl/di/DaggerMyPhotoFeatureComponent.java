/*
 * Assembles the my photo feature component, which exposes one MyPhotoStore. The Builder requires a
 * MyPhotoFeatureDependencies object and supplies a default MyPhotoFeatureInternalModule, and the
 * component keeps both. On every getMyPhotoStore call it reads the photo data source, the profile
 * data source and the dispatchers from the dependencies and passes them to the module's store
 * provider. Nothing is cached here, so each call runs the dependency getters and the module method
 * again.
 */
package belrevia.feature.feature_my_photo.impl.di;

import belrevia.core.utils.DispatchersProvider;
import belrevia.feature.feature_my_photo.domain.MyPhotoDataSource;
import belrevia.feature.feature_my_photo.domain.MyPhotoStore;
import belrevia.feature.my_profile_api.domain.MyProfileDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMyPhotoFeatureComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MyPhotoFeatureInternalModule myPhotoFeatureInternalModule;

    private MyPhotoFeatureDependencies dependencies;

    private Builder() {
    }

    public Builder setDependencies(MyPhotoFeatureDependencies dependencies) {
      // A null argument fails immediately with a NullPointerException.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public MyPhotoFeatureComponent build() {
      // No setter exists for the module, so build always creates a new default one.
      if (myPhotoFeatureInternalModule == null) {
        this.myPhotoFeatureInternalModule = new MyPhotoFeatureInternalModule();
      }
      // Throws IllegalStateException if setDependencies was never called before build.
      Preconditions.checkBuilderRequirement(dependencies, MyPhotoFeatureDependencies.class);
      return new MyPhotoFeatureComponentImpl(myPhotoFeatureInternalModule, dependencies);
    }
  }

  private static final class MyPhotoFeatureComponentImpl extends MyPhotoFeatureComponent {
    private final MyPhotoFeatureInternalModule myPhotoFeatureInternalModule;

    private final MyPhotoFeatureDependencies dependencies;

    private final MyPhotoFeatureComponentImpl myPhotoFeatureComponentImpl = this;

    MyPhotoFeatureComponentImpl(
        MyPhotoFeatureInternalModule myPhotoFeatureInternalModuleParam,
        MyPhotoFeatureDependencies dependenciesParam) {
      this.myPhotoFeatureInternalModule = myPhotoFeatureInternalModuleParam;
      this.dependencies = dependenciesParam;

    }

    private MyPhotoStore myPhotoStore() {
      // Arguments are evaluated left to right, so a null from the photo source throws before the
      // profile source is read. checkNotNullFromComponent rejects a null from any of the three
      // getters.
      return MyPhotoFeatureInternalModule_ProvideMyPhotoStoreFactory.provideMyPhotoStore(myPhotoFeatureInternalModule, myPhotoDataSource(), myProfileDataSource(), dispatchersProvider());
    }

    @Override
    public MyPhotoStore getMyPhotoStore() {
      return myPhotoStore();
    }

    private MyPhotoDataSource myPhotoDataSource() {
      return Preconditions.checkNotNullFromComponent(dependencies.getMyPhotoDataSource());
    }

    private MyProfileDataSource myProfileDataSource() {
      return Preconditions.checkNotNullFromComponent(dependencies.getMyProfileDataSource());
    }

    private DispatchersProvider dispatchersProvider() {
      return Preconditions.checkNotNullFromComponent(dependencies.getDispatchersProvider());
    }
  }
}

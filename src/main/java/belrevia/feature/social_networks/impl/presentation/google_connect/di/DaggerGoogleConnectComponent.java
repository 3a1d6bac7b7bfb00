/*
 * Builds a component that hands out GoogleConnectStore objects. The Builder requires a
 * dependencies object and creates a default module in build. The implementation keeps the module
 * and dependencies. On each getGoogleConnectStore call it creates a new GoogleConnectStoreFactory
 * from three values read from the dependencies object: the store factory, the verify repository
 * and the dispatchers provider. It then passes that factory to the module's provide method. No
 * provider caches anything, so every request goes through the module again.
 */
package belrevia.feature.social_networks.impl.presentation.google_connect.di;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import belrevia.core.utils.DispatchersProvider;
import belrevia.feature.social_networks.api.domain.SocialNetworksVerifyRepository;
import belrevia.feature.social_networks.api.google_connect_store.GoogleConnectStore;
import belrevia.feature.social_networks.api.google_connect_store.GoogleConnectStoreFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerGoogleConnectComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private GoogleConnectModule googleConnectModule;

    private GoogleConnectDependencies googleConnectDependencies;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException at once.
     */
    public Builder setDependencies(GoogleConnectDependencies dependencies) {
      this.googleConnectDependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public GoogleConnectComponent build() {
      if (googleConnectModule == null) {
        this.googleConnectModule = new GoogleConnectModule();
      }
      // Throws IllegalStateException if setDependencies was never called.
      Preconditions.checkBuilderRequirement(googleConnectDependencies, GoogleConnectDependencies.class);
      return new GoogleConnectComponentImpl(googleConnectModule, googleConnectDependencies);
    }
  }

  private static final class GoogleConnectComponentImpl extends GoogleConnectComponent {
    private final GoogleConnectComponentImpl googleConnectComponentImpl = this;

    private final GoogleConnectDependencies googleConnectDependencies;

    private final GoogleConnectModule googleConnectModule;

    GoogleConnectComponentImpl(GoogleConnectModule googleConnectModuleParam,
        GoogleConnectDependencies googleConnectDependenciesParam) {

      this.googleConnectDependencies = googleConnectDependenciesParam;
      this.googleConnectModule = googleConnectModuleParam;
    }

    @Override
    public GoogleConnectStore getGoogleConnectStore() {
      // A fresh store factory is built on every call. Whether the returned store is new each time
      // depends on the module's provide method.
      return GoogleConnectModule_ProvideGoogleConnectStoreFactory.proxyProvideGoogleConnectStore(googleConnectModule, googleConnectStoreFactory());
    }

    GoogleConnectStoreFactory googleConnectStoreFactory() {
      // The three dependency getters run in argument order. A null from any of them throws
      // NullPointerException before the constructor runs.
      return new GoogleConnectStoreFactory(Preconditions.checkNotNullFromComponent(googleConnectDependencies.getStoreFactory()), Preconditions.checkNotNullFromComponent(googleConnectDependencies.getSocialNetworksVerifyRepository()), Preconditions.checkNotNullFromComponent(googleConnectDependencies.getDispatchersProvider()));
    }
  }
}

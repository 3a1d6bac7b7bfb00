/*
 * Builds the complaint feature for one member from UserComplainModule and from AppComponent's
 * network core, news source and context holder. The whole chain (service, data source, repository,
 * feature) is nested inside one DoubleCheck lambda. It therefore runs only on the first accessor
 * call, and its result is kept for the component's life. userComplaintFeature() and
 * userComplainDisposable() hand out that same object; the second is typed only as a Disposable.
 */
package com.bratevan.net.di.featuresscope.complain;

import com.bratevan.net.di.appscope.component.AppComponent;
import com.bratevan.net.features.main.complaint.UserComplaintFeature;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import io.reactivex.disposables.Disposable;

/**
 * UserComplainComponent over AppComponent: the feature is made once per component, through the
 * module's factories; the rest is made for it.
 */
@DaggerGenerated
public final class DaggerUserComplainComponent implements UserComplainComponent {
  private final Provider<UserComplaintFeature> userComplaintFeatureProvider;

  private DaggerUserComplainComponent(UserComplainModule module, AppComponent appComponent) {
    // Evaluated innermost first: the complaint service from the core network, the data source over
    // it, the repository with the news source and context holder, then the feature. A null from
    // any AppComponent getter throws here, on first access.
    this.userComplaintFeatureProvider = DoubleCheck.provider(() ->
        UserComplainModule_ProvideUserComplaintFeatureFactory.proxyProvideUserComplaintFeature(module,
            UserComplainModule_ProvideSendUserComplaintFeatureRepositoryFactory.proxyProvideSendUserComplaintFeatureRepository(module,
                UserComplainModule_ProvideUserComplainDataSourceFactory.proxyProvideUserComplainDataSource(module,
                    UserComplainModule_ProvideUserComplaintApiServiceFactory.proxyProvideUserComplaintApiService(module,
                        Preconditions.checkNotNullFromComponent(appComponent.coreNetworkApi()))),
                Preconditions.checkNotNullFromComponent(appComponent.globalNewsDataSource()),
                Preconditions.checkNotNullFromComponent(appComponent.contextHolder()))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public UserComplaintFeature userComplaintFeature() {
    // The first call of either accessor builds the feature.
    return userComplaintFeatureProvider.get();
  }

  @Override
  public Disposable userComplainDisposable() {
    // Same object as userComplaintFeature(), so disposing this disposes that feature.
    return userComplaintFeatureProvider.get();
  }

  /**
   * Both parts are required: a null is refused by the setter, and a missing part is refused at
   * build().
   */
  public static final class Builder {
    private UserComplainModule userComplainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder userComplainModule(UserComplainModule userComplainModule) {
      this.userComplainModule = Preconditions.checkNotNull(userComplainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public UserComplainComponent build() {
      Preconditions.checkBuilderRequirement(userComplainModule, UserComplainModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUserComplainComponent(userComplainModule, appComponent);
    }
  }
}

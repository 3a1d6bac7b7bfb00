/*
 * Builds the auth feature's object graph from one AuthFeatureDependencies object. The constructor
 * wires the providers in dependency order: the data source goes into the repository, and the
 * repository into LoginFeature. The accessor methods then read from those providers. Each
 * dependency is fetched through a lambda that calls checkNotNullFromComponent, so a null from the
 * dependencies object throws a NullPointerException only when that dependency is first needed.
 */
package belrevia.feature.auth.impl.di;

import belrevia.core.routing.api.domain.GlobalRouting;
import belrevia.feature.auth.impl.data.AuthDataSourceImpl_Factory;
import belrevia.feature.auth.impl.data.AuthRepository;
import belrevia.feature.auth.impl.data.AuthRepository_Factory;
import belrevia.feature.auth.impl.domain.AuthDataSource;
import belrevia.feature.auth.impl.domain.business.LoginFeature;
import belrevia.feature.auth.impl.domain.business.LoginFeature_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * AuthFeatureComponent over AuthFeatureDependencies: AuthRepository and LoginFeature are made once
 * per component, the rest is read from the dependencies on each call.
 */
@DaggerGenerated
public final class DaggerAuthFeatureComponent implements AuthFeatureComponent {
  private final AuthFeatureDependencies authFeatureDependencies;

  /**
   * Not memoized, so each get goes back through the factory and its three lambdas.
   */
  private final Provider<AuthDataSource> authDataSourceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<LoginFeature> loginFeatureProvider;

  /**
   * Each later factory takes a provider assigned on an earlier line, so the order must stay: data
   * source, then repository, then feature.
   */
  private DaggerAuthFeatureComponent(AuthFeatureDependencies authFeatureDependencies) {
    this.authFeatureDependencies = authFeatureDependencies;
    // The lambdas below capture this local, so every one of them reads the dependencies object
    // given to this constructor.
    AuthFeatureDependencies d = authFeatureDependencies;
    // The raw cast lets the factory's provider, typed for AuthDataSourceImpl, be stored as a
    // provider of the AuthDataSource interface that AuthFeatureModule binds it to.
    this.authDataSourceProvider = (Provider) AuthDataSourceImpl_Factory.create(
        () -> Preconditions.checkNotNullFromComponent(d.getSignInApiService()),
        () -> Preconditions.checkNotNullFromComponent(d.getMemberApiService()),
        () -> Preconditions.checkNotNullFromComponent(d.getServerDrivenAppConfigDataSource()));
    // DoubleCheck makes the first get build the repository; every later get, from any thread,
    // returns that same instance.
    this.authRepositoryProvider = DoubleCheck.provider(AuthRepository_Factory.create(
        authDataSourceProvider,
        () -> Preconditions.checkNotNullFromComponent(d.getNetworkHostDataStore()),
        () -> Preconditions.checkNotNullFromComponent(d.getSocialNetworksAuthDataSource()),
        () -> Preconditions.checkNotNullFromComponent(d.getSmsRetrieverDataSource()),
        () -> Preconditions.checkNotNullFromComponent(d.getAccountsDataSource()),
        () -> Preconditions.checkNotNullFromComponent(d.getMyProfileDataSource()),
        () -> Preconditions.checkNotNullFromComponent(d.getPopupDataStore()),
        () -> Preconditions.checkNotNullFromComponent(d.getEventLoggingDataSource()),
        () -> Preconditions.checkNotNullFromComponent(d.getGlobalNewsDataSource())));
    // LoginFeature is built on the memoized repository provider, so the feature uses the
    // component's single AuthRepository.
    this.loginFeatureProvider = DoubleCheck.provider(LoginFeature_Factory.create(authRepositoryProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AuthDataSource authDataSource() {
    return authDataSourceProvider.get();
  }

  @Override
  public LoginFeature loginFeature() {
    return loginFeatureProvider.get();
  }

  @Override
  public GlobalRouting globalRouting() {
    // Not cached: every call asks the dependencies again and throws a NullPointerException if they
    // return null.
    return Preconditions.checkNotNullFromComponent(authFeatureDependencies.getGlobalRouting());
  }

  public static final class Builder {
    private AuthFeatureDependencies authFeatureDependencies;

    private Builder() {
    }

    public Builder authFeatureDependencies(AuthFeatureDependencies authFeatureDependencies) {
      // Null is rejected here at once, so build() can only fail when this setter was never called.
      this.authFeatureDependencies = Preconditions.checkNotNull(authFeatureDependencies);
      return this;
    }

    public AuthFeatureComponent build() {
      // Throws IllegalStateException when authFeatureDependencies was never set.
      Preconditions.checkBuilderRequirement(authFeatureDependencies, AuthFeatureDependencies.class);
      return new DaggerAuthFeatureComponent(authFeatureDependencies);
    }
  }
}

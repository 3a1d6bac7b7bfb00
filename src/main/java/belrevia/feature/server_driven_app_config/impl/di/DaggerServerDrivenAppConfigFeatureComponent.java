/*
 * Dagger's implementation of the server-driven config component: the builder takes the
 * dependencies, and the component builds one data source from their API service the first time it
 * is requested.
 */
package belrevia.feature.server_driven_app_config.impl.di;

import belrevia.feature.server_driven_app_config.api.domain.ServerDrivenAppConfigDataSource;
import belrevia.feature.server_driven_app_config.impl.data.ServerDrivenAppConfigDataSourceImpl;
import belrevia.feature.server_driven_app_config.impl.data.ServerDrivenAppConfigDataSourceImpl_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerServerDrivenAppConfigFeatureComponent implements ServerDrivenAppConfigFeatureComponent {
  /**
   * DoubleCheck creates the data source on the first get and returns that same instance
   * afterwards, across threads, which matches the component's scope.
   */
  private final Provider<ServerDrivenAppConfigDataSourceImpl> dataSourceProvider;

  private DaggerServerDrivenAppConfigFeatureComponent(ServerDrivenAppConfigFeatureDependencies dependencies) {
    // The API service is read from the dependencies only when the data source is first built; a
    // null there throws.
    this.dataSourceProvider = DoubleCheck.provider(ServerDrivenAppConfigDataSourceImpl_Factory.create(
        () -> Preconditions.checkNotNullFromComponent(dependencies.getAppConfigApiService())));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ServerDrivenAppConfigDataSource getServerDrivenAppConfigDataSource() {
    return dataSourceProvider.get();
  }

  public static final class Builder {
    private ServerDrivenAppConfigFeatureDependencies serverDrivenAppConfigFeatureDependencies;

    private Builder() {
    }

    public Builder serverDrivenAppConfigFeatureDependencies(ServerDrivenAppConfigFeatureDependencies dependencies) {
      // A null dependencies object fails at once.
      this.serverDrivenAppConfigFeatureDependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public ServerDrivenAppConfigFeatureComponent build() {
      // build fails if the dependencies were never set.
      Preconditions.checkBuilderRequirement(serverDrivenAppConfigFeatureDependencies, ServerDrivenAppConfigFeatureDependencies.class);
      return new DaggerServerDrivenAppConfigFeatureComponent(serverDrivenAppConfigFeatureDependencies);
    }
  }
}

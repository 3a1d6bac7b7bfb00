/*
 * Creates ServerDrivenAppConfigDataSourceImpl from an AppConfigApiService supplied by a provider.
 * Each get asks the provider again and constructs a new object. Any reuse must therefore come from
 * whatever wraps this factory, not from the factory itself.
 */
package belrevia.feature.server_driven_app_config.impl.data;

import belrevia.core.network.api.app_config.AppConfigApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ServerDrivenAppConfigDataSourceImpl_Factory implements Factory<ServerDrivenAppConfigDataSourceImpl> {
  private final Provider<AppConfigApiService> apiServiceProvider;

  public ServerDrivenAppConfigDataSourceImpl_Factory(Provider<AppConfigApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ServerDrivenAppConfigDataSourceImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static ServerDrivenAppConfigDataSourceImpl_Factory create(
      Provider<AppConfigApiService> apiServiceProvider) {
    return new ServerDrivenAppConfigDataSourceImpl_Factory(apiServiceProvider);
  }

  /**
   * Lets a caller that already holds an API service skip the provider. No null check is done on
   * the argument here.
   */
  public static ServerDrivenAppConfigDataSourceImpl newInstance(AppConfigApiService apiService) {
    return new ServerDrivenAppConfigDataSourceImpl(apiService);
  }
}

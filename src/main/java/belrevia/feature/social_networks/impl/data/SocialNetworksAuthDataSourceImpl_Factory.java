/*
 * Builds SocialNetworksAuthDataSourceImpl from three collaborators: a build config data source, an
 * activity lifecycle processor and a social network data-pull API service. get resolves the three
 * providers and passes the results to newInstance, which calls the constructor. Every call yields
 * a new instance. create builds the factory from providers, and newInstance serves callers that
 * already hold the values.
 */
package belrevia.feature.social_networks.impl.data;

import belrevia.core.app_variants.api.domain.BuildConfigDataSource;
import belrevia.core.network.api.social_networks.SocialNetworkDataPullApiService;
import belrevia.feature.activity_manager.api.domain.ActivityLifecycleProcessing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SocialNetworksAuthDataSourceImpl_Factory implements Factory<SocialNetworksAuthDataSourceImpl> {
  /**
   * These fields store providers rather than values, so nothing is resolved until get runs. Each
   * get resolves them again.
   */
  private final Provider<BuildConfigDataSource> buildConfigDataSourceProvider;

  private final Provider<ActivityLifecycleProcessing> activityLifecycleProcessingProvider;

  private final Provider<SocialNetworkDataPullApiService> apiServiceProvider;

  public SocialNetworksAuthDataSourceImpl_Factory(
      Provider<BuildConfigDataSource> buildConfigDataSourceProvider,
      Provider<ActivityLifecycleProcessing> activityLifecycleProcessingProvider,
      Provider<SocialNetworkDataPullApiService> apiServiceProvider) {
    this.buildConfigDataSourceProvider = buildConfigDataSourceProvider;
    this.activityLifecycleProcessingProvider = activityLifecycleProcessingProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SocialNetworksAuthDataSourceImpl get() {
    // The providers are read left to right in constructor argument order. If one throws, the later
    // ones are not queried and no object is built.
    return newInstance(buildConfigDataSourceProvider.get(), activityLifecycleProcessingProvider.get(), apiServiceProvider.get());
  }

  public static SocialNetworksAuthDataSourceImpl_Factory create(
      Provider<BuildConfigDataSource> buildConfigDataSourceProvider,
      Provider<ActivityLifecycleProcessing> activityLifecycleProcessingProvider,
      Provider<SocialNetworkDataPullApiService> apiServiceProvider) {
    return new SocialNetworksAuthDataSourceImpl_Factory(buildConfigDataSourceProvider, activityLifecycleProcessingProvider, apiServiceProvider);
  }

  /**
   * The argument order must match the constructor: build config, then lifecycle processing, then
   * API service. No null checks are applied.
   */
  public static SocialNetworksAuthDataSourceImpl newInstance(
      BuildConfigDataSource buildConfigDataSource,
      ActivityLifecycleProcessing activityLifecycleProcessing,
      SocialNetworkDataPullApiService apiService) {
    return new SocialNetworksAuthDataSourceImpl(buildConfigDataSource, activityLifecycleProcessing, apiService);
  }
}

/*
 * Builds GiftsDataSourceImpl instances from six inputs: a GiftsApiService, a GlobalNewsDataSource,
 * a MyProfileDataSource, an ImagesCacheRepository, a DispatchersProvider and an
 * ApplicationCoroutineScope. create() wraps six providers into a factory. get() resolves them and
 * hands the values to newInstance(), which calls the constructor directly. No caching happens
 * here, so each get() builds a new object; any reuse has to come from whatever wraps this factory.
 */
package belrevia.feature.gifts.impl.data;

import belrevia.core.network.api.gifts.GiftsApiService;
import belrevia.core.utils.DispatchersProvider;
import belrevia.core.utils.coroutine.ApplicationCoroutineScope;
import belrevia.core.utils.domain.ImagesCacheRepository;
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;
import belrevia.feature.my_profile_api.domain.MyProfileDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GiftsDataSourceImpl_Factory implements Factory<GiftsDataSourceImpl> {
  /**
   * Providers are stored unresolved and none is called until get(), so creating this factory
   * builds none of its inputs.
   */
  private Provider<GiftsApiService> serviceProvider;

  private Provider<GlobalNewsDataSource> globalNewsDataSourceProvider;

  private Provider<MyProfileDataSource> myProfileDataSourceProvider;

  private Provider<ImagesCacheRepository> imagesCacheRepositoryProvider;

  private Provider<DispatchersProvider> dispatchersProvider;

  private Provider<ApplicationCoroutineScope> applicationCoroutineScopeProvider;

  public GiftsDataSourceImpl_Factory(Provider<GiftsApiService> serviceProvider,
      Provider<GlobalNewsDataSource> globalNewsDataSourceProvider,
      Provider<MyProfileDataSource> myProfileDataSourceProvider,
      Provider<ImagesCacheRepository> imagesCacheRepositoryProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<ApplicationCoroutineScope> applicationCoroutineScopeProvider) {
    this.serviceProvider = serviceProvider;
    this.globalNewsDataSourceProvider = globalNewsDataSourceProvider;
    this.myProfileDataSourceProvider = myProfileDataSourceProvider;
    this.imagesCacheRepositoryProvider = imagesCacheRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.applicationCoroutineScopeProvider = applicationCoroutineScopeProvider;
  }

  /**
   * Does the same as the constructor, as a static entry point alongside newInstance().
   */
  public static GiftsDataSourceImpl_Factory create(Provider<GiftsApiService> serviceProvider,
      Provider<GlobalNewsDataSource> globalNewsDataSourceProvider,
      Provider<MyProfileDataSource> myProfileDataSourceProvider,
      Provider<ImagesCacheRepository> imagesCacheRepositoryProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<ApplicationCoroutineScope> applicationCoroutineScopeProvider) {
    return new GiftsDataSourceImpl_Factory(serviceProvider, globalNewsDataSourceProvider, myProfileDataSourceProvider, imagesCacheRepositoryProvider, dispatchersProvider, applicationCoroutineScopeProvider);
  }

  @Override
  public GiftsDataSourceImpl get() {
    // The order matches the GiftsDataSourceImpl constructor, with the global news source before
    // the profile source. Because every parameter has a distinct type, a wrong order fails to
    // compile instead of mixing values.
    return newInstance(serviceProvider.get(), globalNewsDataSourceProvider.get(), myProfileDataSourceProvider.get(), imagesCacheRepositoryProvider.get(), dispatchersProvider.get(), applicationCoroutineScopeProvider.get());
  }

  public static GiftsDataSourceImpl newInstance(GiftsApiService service,
      GlobalNewsDataSource globalNewsDataSource, MyProfileDataSource myProfileDataSource,
      ImagesCacheRepository imagesCacheRepository, DispatchersProvider dispatchersProvider,
      ApplicationCoroutineScope applicationCoroutineScope) {
    // The result is not null-checked, unlike the module-backed factories, because a constructor
    // call cannot yield null.
    return new GiftsDataSourceImpl(service, globalNewsDataSource, myProfileDataSource, imagesCacheRepository, dispatchersProvider, applicationCoroutineScope);
  }
}

/*
 * Supplies the GiftsDataSource interface by delegating to
 * GiftsFeatureInternalModule.provideGiftsDataSource with six inputs drawn from providers. The
 * instance path is create() or the constructor, followed by get(), which resolves every provider
 * on each call. The static provideGiftsDataSource lets a caller that already holds the values skip
 * the providers. Both paths throw NullPointerException when the module returns null. The module
 * decides which implementation backs the interface and whether one is reused.
 */
package belrevia.feature.gifts.impl.di;

import belrevia.core.network.api.gifts.GiftsApiService;
import belrevia.core.utils.DispatchersProvider;
import belrevia.core.utils.coroutine.ApplicationCoroutineScope;
import belrevia.core.utils.domain.ImagesCacheRepository;
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;
import belrevia.feature.gifts.api.domain.GiftsDataSource;
import belrevia.feature.my_profile_api.domain.MyProfileDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GiftsFeatureInternalModule_ProvideGiftsDataSourceFactory implements Factory<GiftsDataSource> {
  /**
   * All fields are final and fixed at construction, so a factory instance always draws from the
   * same module and providers.
   */
  private final GiftsFeatureInternalModule module;

  private final Provider<GiftsApiService> giftsApiServiceProvider;

  private final Provider<MyProfileDataSource> myProfileDataSourceProvider;

  private final Provider<GlobalNewsDataSource> globalNewsDataSourceProvider;

  private final Provider<ImagesCacheRepository> imagesCacheRepositoryProvider;

  private final Provider<DispatchersProvider> dispatchersProvider;

  private final Provider<ApplicationCoroutineScope> applicationCoroutineScopeProvider;

  public GiftsFeatureInternalModule_ProvideGiftsDataSourceFactory(GiftsFeatureInternalModule module,
      Provider<GiftsApiService> giftsApiServiceProvider,
      Provider<MyProfileDataSource> myProfileDataSourceProvider,
      Provider<GlobalNewsDataSource> globalNewsDataSourceProvider,
      Provider<ImagesCacheRepository> imagesCacheRepositoryProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<ApplicationCoroutineScope> applicationCoroutineScopeProvider) {
    this.module = module;
    this.giftsApiServiceProvider = giftsApiServiceProvider;
    this.myProfileDataSourceProvider = myProfileDataSourceProvider;
    this.globalNewsDataSourceProvider = globalNewsDataSourceProvider;
    this.imagesCacheRepositoryProvider = imagesCacheRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.applicationCoroutineScopeProvider = applicationCoroutineScopeProvider;
  }

  @Override
  public GiftsDataSource get() {
    // Providers are called in the order the module method declares its parameters, with profile
    // before global news. Any side effects of the providers happen in that order.
    return provideGiftsDataSource(module, giftsApiServiceProvider.get(), myProfileDataSourceProvider.get(), globalNewsDataSourceProvider.get(), imagesCacheRepositoryProvider.get(), dispatchersProvider.get(), applicationCoroutineScopeProvider.get());
  }

  /**
   * Equivalent to the constructor; it takes the same seven arguments in the same order.
   */
  public static GiftsFeatureInternalModule_ProvideGiftsDataSourceFactory create(
      GiftsFeatureInternalModule module, Provider<GiftsApiService> giftsApiServiceProvider,
      Provider<MyProfileDataSource> myProfileDataSourceProvider,
      Provider<GlobalNewsDataSource> globalNewsDataSourceProvider,
      Provider<ImagesCacheRepository> imagesCacheRepositoryProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<ApplicationCoroutineScope> applicationCoroutineScopeProvider) {
    return new GiftsFeatureInternalModule_ProvideGiftsDataSourceFactory(module, giftsApiServiceProvider, myProfileDataSourceProvider, globalNewsDataSourceProvider, imagesCacheRepositoryProvider, dispatchersProvider, applicationCoroutineScopeProvider);
  }

  public static GiftsDataSource provideGiftsDataSource(GiftsFeatureInternalModule instance,
      GiftsApiService giftsApiService, MyProfileDataSource myProfileDataSource,
      GlobalNewsDataSource globalNewsDataSource, ImagesCacheRepository imagesCacheRepository,
      DispatchersProvider dispatchersProvider,
      ApplicationCoroutineScope applicationCoroutineScope) {
    // checkNotNullFromProvides turns a null return from the module method into a
    // NullPointerException at this point, so the null does not travel into the objects that depend
    // on it.
    return Preconditions.checkNotNullFromProvides(instance.provideGiftsDataSource(giftsApiService, myProfileDataSource, globalNewsDataSource, imagesCacheRepository, dispatchersProvider, applicationCoroutineScope));
  }
}

/*
 * Builds the GiftsFeatureDependencies object from a CoreNetworkApi, a GlobalRouting, a
 * DispatchersProvider and an ApplicationCoroutineScope. get() resolves the four providers and
 * passes them, with the module, to the static provideGiftsFeatureDependencies. That method calls
 * the module and rejects a null result. The result is the type that the API factory and the
 * BaseDependencies factory in this package take through a Provider<GiftsFeatureDependencies>.
 */
package belrevia.feature.gifts.impl.di;

import belrevia.core.network.api.CoreNetworkApi;
import belrevia.core.utils.DispatchersProvider;
import belrevia.core.utils.coroutine.ApplicationCoroutineScope;
import belrevia.core.routing.api.domain.GlobalRouting;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GiftsFeatureModule_ProvideGiftsFeatureDependenciesFactory implements Factory<GiftsFeatureDependencies> {
  private GiftsFeatureModule module;

  private Provider<CoreNetworkApi> coreNetworkApiProvider;

  /**
   * Holds a GlobalRouting under the name appRouting, and it is passed as the appRouting argument
   * of the module method.
   */
  private Provider<GlobalRouting> appRoutingProvider;

  private Provider<DispatchersProvider> dispatchersProvider;

  private Provider<ApplicationCoroutineScope> applicationCoroutineScopeProvider;

  public GiftsFeatureModule_ProvideGiftsFeatureDependenciesFactory(GiftsFeatureModule module,
      Provider<CoreNetworkApi> coreNetworkApiProvider, Provider<GlobalRouting> appRoutingProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<ApplicationCoroutineScope> applicationCoroutineScopeProvider) {
    this.module = module;
    this.coreNetworkApiProvider = coreNetworkApiProvider;
    this.appRoutingProvider = appRoutingProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.applicationCoroutineScopeProvider = applicationCoroutineScopeProvider;
  }

  public static GiftsFeatureModule_ProvideGiftsFeatureDependenciesFactory create(
      GiftsFeatureModule module, Provider<CoreNetworkApi> coreNetworkApiProvider,
      Provider<GlobalRouting> appRoutingProvider, Provider<DispatchersProvider> dispatchersProvider,
      Provider<ApplicationCoroutineScope> applicationCoroutineScopeProvider) {
    return new GiftsFeatureModule_ProvideGiftsFeatureDependenciesFactory(module, coreNetworkApiProvider, appRoutingProvider, dispatchersProvider, applicationCoroutineScopeProvider);
  }

  public static GiftsFeatureDependencies provideGiftsFeatureDependencies(
      GiftsFeatureModule instance, CoreNetworkApi coreNetworkApi, GlobalRouting appRouting,
      DispatchersProvider dispatchersProvider,
      ApplicationCoroutineScope applicationCoroutineScope) {
    return Preconditions.checkNotNullFromProvides(instance.provideGiftsFeatureDependencies(coreNetworkApi, appRouting, dispatchersProvider, applicationCoroutineScope));
  }

  @Override
  public GiftsFeatureDependencies get() {
    // Each call resolves all four providers again and asks the module for a dependencies object.
    // Consumers share one instance only if the provider they receive caches it.
    return provideGiftsFeatureDependencies(module, coreNetworkApiProvider.get(), appRoutingProvider.get(), dispatchersProvider.get(), applicationCoroutineScopeProvider.get());
  }
}

/*
 * Produces the GiftsFeatureApi by passing a GiftsFeatureDependencies, taken from a provider, to
 * GiftsFeatureModule.provideGiftsFeatureApi, and rejects a null result.
 */
package belrevia.feature.gifts.impl.di;

import belrevia.feature.gifts.api.GiftsFeatureApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GiftsFeatureModule_ProvideGiftsFeatureApiFactory implements Factory<GiftsFeatureApi> {
  private GiftsFeatureModule module;

  private Provider<GiftsFeatureDependencies> dependenciesProvider;

  public static GiftsFeatureModule_ProvideGiftsFeatureApiFactory create(GiftsFeatureModule module,
      Provider<GiftsFeatureDependencies> dependenciesProvider) {
    // The fields are filled only here. A factory made through the bare no-argument constructor
    // keeps null fields and would fail in get().
    GiftsFeatureModule_ProvideGiftsFeatureApiFactory factory =
        new GiftsFeatureModule_ProvideGiftsFeatureApiFactory();
    factory.module = module;
    factory.dependenciesProvider = dependenciesProvider;
    return factory;
  }

  public static GiftsFeatureApi provideGiftsFeatureApi(GiftsFeatureModule instance,
      GiftsFeatureDependencies dependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideGiftsFeatureApi(dependencies));
  }

  @Override
  public GiftsFeatureApi get() {
    // The dependencies provider is resolved on each call, so the API is built from whatever that
    // provider returns at the time.
    return provideGiftsFeatureApi(module, dependenciesProvider.get());
  }
}

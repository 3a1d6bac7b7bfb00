/*
 * Builds the gifts component from its dependencies. The constructor wraps the module's data source
 * and random gift store factories in caching providers and feeds the data source provider into the
 * store's. Every other input is read through lambdas that reject a null from the dependencies. The
 * builder requires the dependencies and creates a new internal module on each build.
 */
package belrevia.feature.gifts.impl.di;

import belrevia.feature.gifts.api.domain.GiftsDataSource;
import belrevia.feature.gifts.api.domain.random_gift_store.RandomGiftStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * GiftsFeatureComponent over its dependencies: one gifts data source and one random gift store per
 * component (both @Singleton).
 */
@DaggerGenerated
public final class DaggerGiftsFeatureComponent extends GiftsFeatureComponent {
  private final Provider<GiftsDataSource> provideGiftsDataSourceProvider;

  private final Provider<RandomGiftStore> provideRandomGiftStoreProvider;

  private DaggerGiftsFeatureComponent(GiftsFeatureInternalModule module,
      GiftsFeatureDependencies dependencies) {
    // DoubleCheck keeps the first instance built, so this component hands out one data source. The
    // lambdas defer each dependency call until a value is requested.
    this.provideGiftsDataSourceProvider = DoubleCheck.provider(GiftsFeatureInternalModule_ProvideGiftsDataSourceFactory.create(module,
        () -> Preconditions.checkNotNullFromComponent(dependencies.giftsApiService()),
        () -> Preconditions.checkNotNullFromComponent(dependencies.myProfileDataSource()),
        () -> Preconditions.checkNotNullFromComponent(dependencies.globalNewsDataSource()),
        () -> Preconditions.checkNotNullFromComponent(dependencies.imagesCacheRepository()),
        () -> Preconditions.checkNotNullFromComponent(dependencies.dispatchersProvider()),
        () -> Preconditions.checkNotNullFromComponent(dependencies.applicationCoroutineScope())));
    // This takes the cached data source provider, so the store gets the same data source instance.
    // The store is cached too.
    this.provideRandomGiftStoreProvider = DoubleCheck.provider(GiftsFeatureInternalModule_ProvideRandomGiftStoreFactory.create(module,
        provideGiftsDataSourceProvider,
        () -> Preconditions.checkNotNullFromComponent(dependencies.myProfileDataSource()),
        () -> Preconditions.checkNotNullFromComponent(dependencies.giftRouter()),
        () -> Preconditions.checkNotNullFromComponent(dependencies.dispatchersProvider())));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public RandomGiftStore randomGiftStore() {
    // Every call on one component returns the same cached store.
    return provideRandomGiftStoreProvider.get();
  }

  public static final class Builder {
    private GiftsFeatureDependencies giftsFeatureDependencies;

    private Builder() {
    }

    public Builder giftsFeatureDependencies(GiftsFeatureDependencies giftsFeatureDependencies) {
      // A null is rejected when set rather than at build.
      this.giftsFeatureDependencies = Preconditions.checkNotNull(giftsFeatureDependencies);
      return this;
    }

    public GiftsFeatureComponent build() {
      // Throws if the dependencies were never set.
      Preconditions.checkBuilderRequirement(giftsFeatureDependencies, GiftsFeatureDependencies.class);
      return new DaggerGiftsFeatureComponent(new GiftsFeatureInternalModule(), giftsFeatureDependencies);
    }
  }
}

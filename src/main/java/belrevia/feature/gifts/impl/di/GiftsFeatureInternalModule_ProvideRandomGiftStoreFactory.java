/*
 * Supplies a RandomGiftStore by passing a GiftsDataSource, a MyProfileDataSource, a GiftRouter and
 * a DispatchersProvider to GiftsFeatureInternalModule.provideRandomGiftStore. get() pulls values
 * from the four providers on each call. The static provideRandomGiftStore serves callers that
 * already hold the values. The GiftsDataSource it consumes is the type produced by the
 * provideGiftsDataSource factory in this package, and that factory is itself a Provider, so the
 * two can be chained.
 */
package belrevia.feature.gifts.impl.di;

import belrevia.core.utils.DispatchersProvider;
import belrevia.feature.gifts.api.domain.GiftRouter;
import belrevia.feature.gifts.api.domain.GiftsDataSource;
import belrevia.feature.gifts.api.domain.random_gift_store.RandomGiftStore;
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
public final class GiftsFeatureInternalModule_ProvideRandomGiftStoreFactory implements Factory<RandomGiftStore> {
  private final GiftsFeatureInternalModule module;

  /**
   * If this provider is the GiftsDataSource factory, each get() here also triggers a call into
   * that module method.
   */
  private final Provider<GiftsDataSource> giftsDataSourceProvider;

  private final Provider<MyProfileDataSource> myProfileDataSourceProvider;

  private final Provider<GiftRouter> giftRouterProvider;

  private final Provider<DispatchersProvider> dispatchersProvider;

  public GiftsFeatureInternalModule_ProvideRandomGiftStoreFactory(GiftsFeatureInternalModule module,
      Provider<GiftsDataSource> giftsDataSourceProvider,
      Provider<MyProfileDataSource> myProfileDataSourceProvider,
      Provider<GiftRouter> giftRouterProvider, Provider<DispatchersProvider> dispatchersProvider) {
    this.module = module;
    this.giftsDataSourceProvider = giftsDataSourceProvider;
    this.myProfileDataSourceProvider = myProfileDataSourceProvider;
    this.giftRouterProvider = giftRouterProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public RandomGiftStore get() {
    // Four provider lookups happen on each call, and nothing is cached here.
    return provideRandomGiftStore(module, giftsDataSourceProvider.get(), myProfileDataSourceProvider.get(), giftRouterProvider.get(), dispatchersProvider.get());
  }

  public static GiftsFeatureInternalModule_ProvideRandomGiftStoreFactory create(
      GiftsFeatureInternalModule module, Provider<GiftsDataSource> giftsDataSourceProvider,
      Provider<MyProfileDataSource> myProfileDataSourceProvider,
      Provider<GiftRouter> giftRouterProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
    return new GiftsFeatureInternalModule_ProvideRandomGiftStoreFactory(module, giftsDataSourceProvider, myProfileDataSourceProvider, giftRouterProvider, dispatchersProvider);
  }

  public static RandomGiftStore provideRandomGiftStore(GiftsFeatureInternalModule instance,
      GiftsDataSource giftsDataSource, MyProfileDataSource myProfileDataSource,
      GiftRouter giftRouter, DispatchersProvider dispatchersProvider) {
    // A null store from the module throws NullPointerException before it reaches any consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideRandomGiftStore(giftsDataSource, myProfileDataSource, giftRouter, dispatchersProvider));
  }
}

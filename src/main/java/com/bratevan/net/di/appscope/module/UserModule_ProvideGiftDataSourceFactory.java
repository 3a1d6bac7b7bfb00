/*
 * Supplies a GiftDataSource that UserModule.createGiftDataSource builds around a GiftApiService.
 * get resolves the service provider and hands the value to the static provideGiftDataSource, where
 * the module call and its non-null check live.
 */
package com.bratevan.net.di.appscope.module;

import com.bratevan.net.data.main.gifts.GiftApiService;
import com.bratevan.net.data.main.gifts.GiftDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserModule_ProvideGiftDataSourceFactory implements Factory<GiftDataSource> {
  private UserModule module;

  private Provider<GiftApiService> serviceProvider;

  public UserModule_ProvideGiftDataSourceFactory(UserModule module,
      Provider<GiftApiService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GiftDataSource get() {
    // The GiftApiService is resolved anew on each get call.
    return provideGiftDataSource(module, serviceProvider.get());
  }

  public static GiftDataSource provideGiftDataSource(UserModule instance,
      GiftApiService service) {
    // A null from createGiftDataSource causes checkNotNullFromProvides to throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createGiftDataSource(service));
  }
}

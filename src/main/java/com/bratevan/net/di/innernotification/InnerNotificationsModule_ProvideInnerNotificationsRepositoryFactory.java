/*
 * Provides the InnerNotificationsRepository to Dagger by combining a LongPollingApiService, a
 * ConfirmLongPollingApiService and an InnerNotificationsMapper in
 * InnerNotificationsModule.provideInnerNotificationsRepository. The constructor only stores the
 * module and the three providers. get() resolves them in that order and routes the call through
 * the static proxy, which refuses a null repository.
 */
package com.bratevan.net.di.innernotification;

import com.bratevan.net.data.innernotification.ConfirmLongPollingApiService;
import com.bratevan.net.data.innernotification.LongPollingApiService;
import com.bratevan.net.models.mappers.innernotifications.InnerNotificationsMapper;
import com.bratevan.net.repositories.innernotifications.InnerNotificationsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InnerNotificationsModule_ProvideInnerNotificationsRepositoryFactory implements Factory<InnerNotificationsRepository> {
  private InnerNotificationsModule module;

  private Provider<LongPollingApiService> longPollingApiServiceProvider;

  /**
   * A service type separate from the long-polling one, so the two are distinct bindings and each
   * needs its own provider.
   */
  private Provider<ConfirmLongPollingApiService> confirmLongPollingApiServiceProvider;

  private Provider<InnerNotificationsMapper> innerNotificationsMapperProvider;

  public InnerNotificationsModule_ProvideInnerNotificationsRepositoryFactory(
      InnerNotificationsModule module,
      Provider<LongPollingApiService> longPollingApiServiceProvider,
      Provider<ConfirmLongPollingApiService> confirmLongPollingApiServiceProvider,
      Provider<InnerNotificationsMapper> innerNotificationsMapperProvider) {
    this.module = module;
    this.longPollingApiServiceProvider = longPollingApiServiceProvider;
    this.confirmLongPollingApiServiceProvider = confirmLongPollingApiServiceProvider;
    this.innerNotificationsMapperProvider = innerNotificationsMapperProvider;
  }

  public static InnerNotificationsRepository proxyProvideInnerNotificationsRepository(
      InnerNotificationsModule instance, LongPollingApiService longPollingApiService,
      ConfirmLongPollingApiService confirmLongPollingApiService,
      InnerNotificationsMapper innerNotificationsMapper) {
    // Arguments reach the module in the same order as the parameters; checkNotNullFromProvides
    // throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideInnerNotificationsRepository(longPollingApiService, confirmLongPollingApiService, innerNotificationsMapper));
  }

  @Override
  public InnerNotificationsRepository get() {
    // Java evaluates these get() calls left to right, so if one provider throws, the providers
    // after it are never asked. Nothing is cached between calls.
    return proxyProvideInnerNotificationsRepository(module, longPollingApiServiceProvider.get(), confirmLongPollingApiServiceProvider.get(), innerNotificationsMapperProvider.get());
  }
}

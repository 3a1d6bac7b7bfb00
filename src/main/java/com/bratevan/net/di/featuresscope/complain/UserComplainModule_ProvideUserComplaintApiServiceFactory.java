/*
 * Produces the UserComplaintApiService for Dagger by passing a CoreNetworkApi, taken from its
 * provider, to UserComplainModule.provideUserComplaintApiService and refusing a null result.
 */
package com.bratevan.net.di.featuresscope.complain;

import com.bratevan.net.data.main.complain.UserComplaintApiService;

import belrevia.core.network.api.CoreNetworkApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserComplainModule_ProvideUserComplaintApiServiceFactory implements Factory<UserComplaintApiService> {
  private UserComplainModule module;

  private Provider<CoreNetworkApi> coreNetworkApiProvider;

  public UserComplainModule_ProvideUserComplaintApiServiceFactory(UserComplainModule module,
      Provider<CoreNetworkApi> coreNetworkApiProvider) {
    this.module = module;
    this.coreNetworkApiProvider = coreNetworkApiProvider;
  }

  /**
   * Static entry point equivalent to the constructor. It stores both arguments without checking
   * them, so a null module or provider only fails later inside get().
   */
  public static UserComplainModule_ProvideUserComplaintApiServiceFactory create(
      UserComplainModule module, Provider<CoreNetworkApi> coreNetworkApiProvider) {
    return new UserComplainModule_ProvideUserComplaintApiServiceFactory(module, coreNetworkApiProvider);
  }

  public static UserComplaintApiService proxyProvideUserComplaintApiService(
      UserComplainModule instance, CoreNetworkApi coreNetworkApi) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserComplaintApiService(coreNetworkApi));
  }

  @Override
  public UserComplaintApiService get() {
    // Each call resolves CoreNetworkApi afresh and asks the module for a service; any reuse
    // depends on the provider and the module, not on this class.
    return proxyProvideUserComplaintApiService(module, coreNetworkApiProvider.get());
  }
}

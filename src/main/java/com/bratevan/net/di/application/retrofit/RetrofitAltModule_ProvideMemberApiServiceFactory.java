/*
 * Obtains a MemberApiService from RetrofitAltModule. Each get() draws a fresh CoreNetworkApi from
 * the injected provider and hands it to the module, and a null return becomes an exception.
 */
package com.bratevan.net.di.application.retrofit;

import belrevia.core.network.api.CoreNetworkApi;
import belrevia.core.network.api.member.MemberApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RetrofitAltModule_ProvideMemberApiServiceFactory implements Factory<MemberApiService> {
  private RetrofitAltModule module;

  private Provider<CoreNetworkApi> coreNetworkApiProvider;

  public RetrofitAltModule_ProvideMemberApiServiceFactory(RetrofitAltModule module,
      Provider<CoreNetworkApi> coreNetworkApiProvider) {
    this.module = module;
    this.coreNetworkApiProvider = coreNetworkApiProvider;
  }

  @Override
  public MemberApiService get() {
    return provideMemberApiService(module, coreNetworkApiProvider.get());
  }

  /**
   * The static form lets a caller that already holds a CoreNetworkApi and a module build the
   * service without creating this factory. It runs the same null check as get().
   */
  public static MemberApiService provideMemberApiService(RetrofitAltModule instance,
      CoreNetworkApi coreNetworkApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideMemberApiService(coreNetworkApi));
  }
}

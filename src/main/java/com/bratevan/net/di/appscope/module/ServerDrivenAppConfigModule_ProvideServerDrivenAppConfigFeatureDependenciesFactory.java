/*
 * Assembles ServerDrivenAppConfigFeatureDependencies by passing an Android Context and a
 * CoreNetworkApi to the module's provideFeatureDependencies. The sibling feature API factory
 * consumes the object built here, so this factory is the earlier step in that chain. get pulls
 * each input from its provider and routes through the static method, which component code can also
 * call directly with values it already holds.
 */
package com.bratevan.net.di.appscope.module;

import android.content.Context;

import belrevia.core.network.api.CoreNetworkApi;
import belrevia.feature.server_driven_app_config.impl.di.ServerDrivenAppConfigFeatureDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ServerDrivenAppConfigModule_ProvideServerDrivenAppConfigFeatureDependenciesFactory implements Factory<ServerDrivenAppConfigFeatureDependencies> {
  private ServerDrivenAppConfigModule module;

  private Provider<Context> contextProvider;

  private Provider<CoreNetworkApi> coreNetworkApiProvider;

  public ServerDrivenAppConfigModule_ProvideServerDrivenAppConfigFeatureDependenciesFactory(
      ServerDrivenAppConfigModule module, Provider<Context> contextProvider,
      Provider<CoreNetworkApi> coreNetworkApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.coreNetworkApiProvider = coreNetworkApiProvider;
  }

  @Override
  public ServerDrivenAppConfigFeatureDependencies get() {
    // Java evaluates arguments left to right, so the Context is fetched before the CoreNetworkApi,
    // and both are fetched anew on each call.
    return provideFeatureDependencies(module, contextProvider.get(), coreNetworkApiProvider.get());
  }

  public static ServerDrivenAppConfigFeatureDependencies provideFeatureDependencies(
      ServerDrivenAppConfigModule instance, Context context, CoreNetworkApi coreNetworkApi) {
    // A null result from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureDependencies(context, coreNetworkApi));
  }
}

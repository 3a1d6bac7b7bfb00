/*
 * Builds the ServerDrivenAppConfigFeatureApi binding by passing a
 * ServerDrivenAppConfigFeatureDependencies value to the module's provideFeatureApi method. The
 * dependencies arrive through a provider. In this document's graph, that provider is fed by the
 * sibling factory that builds the dependencies from a Context and a CoreNetworkApi, so that
 * factory's result flows into this one.
 */
package com.bratevan.net.di.appscope.module;

import belrevia.feature.server_driven_app_config.api.ServerDrivenAppConfigFeatureApi;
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
public final class ServerDrivenAppConfigModule_ProvideServerDrivenAppConfigFeatureApiFactory implements Factory<ServerDrivenAppConfigFeatureApi> {
  private ServerDrivenAppConfigModule module;

  private Provider<ServerDrivenAppConfigFeatureDependencies> dependenciesProvider;

  public ServerDrivenAppConfigModule_ProvideServerDrivenAppConfigFeatureApiFactory(
      ServerDrivenAppConfigModule module,
      Provider<ServerDrivenAppConfigFeatureDependencies> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public ServerDrivenAppConfigFeatureApi get() {
    // The dependencies provider is asked again on every get call, so any reuse of the value comes
    // from that provider; this factory stores no result.
    return provideFeatureApi(module, dependenciesProvider.get());
  }

  public static ServerDrivenAppConfigFeatureApi provideFeatureApi(
      ServerDrivenAppConfigModule instance, ServerDrivenAppConfigFeatureDependencies dependencies) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of letting null into the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureApi(dependencies));
  }
}

/*
 * Produces the CoreNetworkApi from NetworkCoreDependencies via AndroidModule. The input type is
 * the output of the network-core-dependencies factory here, and the result type feeds the
 * event-logging and member-service factories.
 */
package com.bratevan.net.di.appscope.module;

import belrevia.core.network.api.CoreNetworkApi;
import belrevia.core.network.impl.di.NetworkCoreDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AndroidModule_ProvideNetworkApiFactory implements Factory<CoreNetworkApi> {
  private AndroidModule module;

  private Provider<NetworkCoreDependencies> dependenciesProvider;

  public AndroidModule_ProvideNetworkApiFactory(AndroidModule module,
      Provider<NetworkCoreDependencies> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public CoreNetworkApi get() {
    return provideNetworkApi(module, dependenciesProvider.get());
  }

  public static CoreNetworkApi provideNetworkApi(AndroidModule instance,
      NetworkCoreDependencies dependencies) {
    // A null from the module throws NullPointerException instead of handing an absent network API
    // to those consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkApi(dependencies));
  }
}

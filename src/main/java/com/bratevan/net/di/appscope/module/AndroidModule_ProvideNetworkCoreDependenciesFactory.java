/*
 * Builds NetworkCoreDependencies from a Context through AndroidModule. That value is the input
 * type of the CoreNetworkApi factory in this package, so the Context reaches the network layer
 * along this path.
 */
package com.bratevan.net.di.appscope.module;

import android.content.Context;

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
public final class AndroidModule_ProvideNetworkCoreDependenciesFactory implements Factory<NetworkCoreDependencies> {
  private AndroidModule module;

  private Provider<Context> contextProvider;

  public AndroidModule_ProvideNetworkCoreDependenciesFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkCoreDependencies get() {
    // A fresh Context is requested on each call, and the module method runs every time.
    return provideNetworkCoreDependencies(module, contextProvider.get());
  }

  public static NetworkCoreDependencies provideNetworkCoreDependencies(AndroidModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkCoreDependencies(context));
  }
}

/*
 * Supplies a NetworkHostDataStore from a Context, as the AppModule factory does, but delegates to
 * AndroidModule. Which module method runs depends on which of the two factories the graph uses.
 */
package com.bratevan.net.di.appscope.module;

import android.content.Context;

import belrevia.core.network.impl.data.NetworkHostDataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AndroidModule_ProvideNetworkHostDataStoreFactory implements Factory<NetworkHostDataStore> {
  private AndroidModule module;

  private Provider<Context> contextProvider;

  public AndroidModule_ProvideNetworkHostDataStoreFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkHostDataStore get() {
    return provideNetworkHostDataStore(module, contextProvider.get());
  }

  public static NetworkHostDataStore provideNetworkHostDataStore(AndroidModule instance,
      Context context) {
    // A null store from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkHostDataStore(context));
  }
}

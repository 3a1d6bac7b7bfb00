/*
 * Supplies a NetworkHostDataStore by pairing an AppModule with a Context provider. get() pulls a
 * Context and passes it to the module's provideNetworkHostDataStore, and the static helper rejects
 * a null result.
 */
package com.bratevan.net.di.application;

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
public final class AppModule_ProvideNetworkHostDataStoreFactory implements Factory<NetworkHostDataStore> {
  private AppModule module;

  private Provider<Context> contextProvider;

  public AppModule_ProvideNetworkHostDataStoreFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvideNetworkHostDataStoreFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideNetworkHostDataStoreFactory(module, contextProvider);
  }

  @Override
  public NetworkHostDataStore get() {
    // Nothing is cached here. Every call fetches the Context again and invokes the module again,
    // so repeated calls yield distinct stores unless the module hands back the same one.
    return provideNetworkHostDataStore(module, contextProvider.get());
  }

  public static NetworkHostDataStore provideNetworkHostDataStore(AppModule instance,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a caller of this factory never receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkHostDataStore(context));
  }
}

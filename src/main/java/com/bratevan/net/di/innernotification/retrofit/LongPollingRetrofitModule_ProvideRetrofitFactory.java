/*
 * Supplies a Retrofit instance to Dagger by passing an OkHttpClient, a Gson instance and the
 * network host store to LongPollingRetrofitModule.provideRetrofit, each resolved from its provider
 * when get() runs.
 */
package com.bratevan.net.di.innernotification.retrofit;

import com.google.gson.Gson;

import belrevia.core.network.impl.data.NetworkHostDataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LongPollingRetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private LongPollingRetrofitModule module;

  /**
   * Resolved only inside get(), so building the client and its own dependencies waits until
   * Retrofit is first requested.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Gson> gsonProvider;

  private Provider<NetworkHostDataStore> networkHostDataStoreProvider;

  public LongPollingRetrofitModule_ProvideRetrofitFactory(LongPollingRetrofitModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<NetworkHostDataStore> networkHostDataStoreProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.networkHostDataStoreProvider = networkHostDataStoreProvider;
  }

  public static Retrofit proxyProvideRetrofit(LongPollingRetrofitModule instance,
      OkHttpClient okHttpClient, Gson gson, NetworkHostDataStore networkHostDataStore) {
    // Throws a NullPointerException if the module returns null rather than passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient, gson, networkHostDataStore));
  }

  @Override
  public Retrofit get() {
    // Each call resolves all three values again and asks the module for a Retrofit; this class
    // caches none of them.
    return proxyProvideRetrofit(module, okHttpClientProvider.get(), gsonProvider.get(), networkHostDataStoreProvider.get());
  }
}

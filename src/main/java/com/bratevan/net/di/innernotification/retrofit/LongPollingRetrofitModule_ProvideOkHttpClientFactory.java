/*
 * Supplies an OkHttpClient to Dagger by passing a long-polling REST logging store, the network
 * host store and user app preferences to LongPollingRetrofitModule.provideOkHttpClient. The
 * Retrofit factory in the same package takes an OkHttpClient provider, which this factory can
 * back.
 */
package com.bratevan.net.di.innernotification.retrofit;

import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource;
import belrevia.core.network.impl.data.NetworkHostDataStore;
import belrevia.core.utils.database.restlogging.LpRestLoggingDataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LongPollingRetrofitModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private LongPollingRetrofitModule module;

  private Provider<LpRestLoggingDataStore> lpRestLoggingDataStoreProvider;

  /**
   * The Retrofit factory also takes this type, so the host store is used both in building the
   * client and in configuring Retrofit.
   */
  private Provider<NetworkHostDataStore> networkHostDataStoreProvider;

  private Provider<UserAppPreferencesDataSource> userAppPreferencesDataSourceProvider;

  public LongPollingRetrofitModule_ProvideOkHttpClientFactory(LongPollingRetrofitModule module,
      Provider<LpRestLoggingDataStore> lpRestLoggingDataStoreProvider,
      Provider<NetworkHostDataStore> networkHostDataStoreProvider,
      Provider<UserAppPreferencesDataSource> userAppPreferencesDataSourceProvider) {
    this.module = module;
    this.lpRestLoggingDataStoreProvider = lpRestLoggingDataStoreProvider;
    this.networkHostDataStoreProvider = networkHostDataStoreProvider;
    this.userAppPreferencesDataSourceProvider = userAppPreferencesDataSourceProvider;
  }

  public static OkHttpClient proxyProvideOkHttpClient(LongPollingRetrofitModule instance,
      LpRestLoggingDataStore lpRestLoggingDataStore, NetworkHostDataStore networkHostDataStore,
      UserAppPreferencesDataSource userAppPreferencesDataSource) {
    // A null client from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(lpRestLoggingDataStore, networkHostDataStore, userAppPreferencesDataSource));
  }

  @Override
  public OkHttpClient get() {
    // The providers are asked left to right on each call, and provideOkHttpClient is called again
    // every time; nothing here shares one client between callers.
    return proxyProvideOkHttpClient(module, lpRestLoggingDataStoreProvider.get(), networkHostDataStoreProvider.get(), userAppPreferencesDataSourceProvider.get());
  }
}

/*
 * Supplies the EventLoggingDataSource by resolving a Context, news, member and network services,
 * dispatchers and an application coroutine scope, then passing them to AndroidModule.
 * GlobalNewsDataSource and CoreNetworkApi are also types produced by other factories in this
 * package. Every get() resolves all inputs afresh, and a null result from the module is rejected.
 */
package com.bratevan.net.di.appscope.module;

import android.content.Context;

import belrevia.core.network.api.CoreNetworkApi;
import belrevia.core.network.api.member.MemberApiService;
import belrevia.core.utils.DispatchersProvider;
import belrevia.core.utils.coroutine.ApplicationCoroutineScope;
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;
import belrevia.feature.event_logging.api.domain.EventLoggingDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AndroidModule_ProvideEventLoggingDataSourceFactory implements Factory<EventLoggingDataSource> {
  private AndroidModule module;

  private Provider<Context> contextProvider;

  private Provider<GlobalNewsDataSource> globalNewsDataSourceProvider;

  private Provider<MemberApiService> memberApiServiceProvider;

  private Provider<CoreNetworkApi> coreNetworkApiProvider;

  private Provider<DispatchersProvider> dispatchersProvider;

  /**
   * This scope is only handed to the module next to the dispatchers provider; this factory neither
   * launches nor cancels anything on it.
   */
  private Provider<ApplicationCoroutineScope> applicationCoroutineScopeProvider;

  public AndroidModule_ProvideEventLoggingDataSourceFactory(AndroidModule module,
      Provider<Context> contextProvider,
      Provider<GlobalNewsDataSource> globalNewsDataSourceProvider,
      Provider<MemberApiService> memberApiServiceProvider,
      Provider<CoreNetworkApi> coreNetworkApiProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<ApplicationCoroutineScope> applicationCoroutineScopeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.globalNewsDataSourceProvider = globalNewsDataSourceProvider;
    this.memberApiServiceProvider = memberApiServiceProvider;
    this.coreNetworkApiProvider = coreNetworkApiProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.applicationCoroutineScopeProvider = applicationCoroutineScopeProvider;
  }

  @Override
  public EventLoggingDataSource get() {
    // Arguments are evaluated left to right, so the Context is fetched first and the coroutine
    // scope last. A provider that throws stops the remaining lookups and the module call.
    return provideEventLoggingDataSource(module, contextProvider.get(), globalNewsDataSourceProvider.get(), memberApiServiceProvider.get(), coreNetworkApiProvider.get(), dispatchersProvider.get(), applicationCoroutineScopeProvider.get());
  }

  public static EventLoggingDataSource provideEventLoggingDataSource(AndroidModule instance,
      Context context, GlobalNewsDataSource globalNewsDataSource,
      MemberApiService memberApiService, CoreNetworkApi coreNetworkApi,
      DispatchersProvider dispatchersProvider,
      ApplicationCoroutineScope applicationCoroutineScope) {
    // A null return from the module method raises NullPointerException instead of yielding a
    // missing data source.
    return Preconditions.checkNotNullFromProvides(instance.provideEventLoggingDataSource(context, globalNewsDataSource, memberApiService, coreNetworkApi, dispatchersProvider, applicationCoroutineScope));
  }
}

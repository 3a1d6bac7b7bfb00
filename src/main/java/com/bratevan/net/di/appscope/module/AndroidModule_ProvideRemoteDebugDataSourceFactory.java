/*
 * Wraps a RemoteDebugApiService into a RemoteDebugDataSource through AndroidModule. The service is
 * resolved from its provider on each get(), then handed to the module.
 */
package com.bratevan.net.di.appscope.module;

import com.bratevan.net.data.common.remotedebug.RemoteDebugApiService;
import com.bratevan.net.data.common.remotedebug.RemoteDebugDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AndroidModule_ProvideRemoteDebugDataSourceFactory implements Factory<RemoteDebugDataSource> {
  private AndroidModule module;

  private Provider<RemoteDebugApiService> serviceProvider;

  public AndroidModule_ProvideRemoteDebugDataSourceFactory(AndroidModule module,
      Provider<RemoteDebugApiService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RemoteDebugDataSource get() {
    // No instance is kept between calls, so two calls ask the module for two data sources.
    return provideRemoteDebugDataSource(module, serviceProvider.get());
  }

  public static RemoteDebugDataSource provideRemoteDebugDataSource(AndroidModule instance,
      RemoteDebugApiService service) {
    // A null data source from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteDebugDataSource(service));
  }
}

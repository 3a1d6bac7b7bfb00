/*
 * Builds a UserComplainDataSource for Dagger by passing a UserComplaintApiService to
 * UserComplainModule.provideUserComplainDataSource; the service is resolved only when get() runs.
 */
package com.bratevan.net.di.featuresscope.complain;

import com.bratevan.net.data.main.complain.UserComplainDataSource;
import com.bratevan.net.data.main.complain.UserComplaintApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserComplainModule_ProvideUserComplainDataSourceFactory implements Factory<UserComplainDataSource> {
  private UserComplainModule module;

  /**
   * Read in get() rather than in the constructor, so resolving the service waits until a data
   * source is first requested.
   */
  private Provider<UserComplaintApiService> userComplaintApiServiceProvider;

  public UserComplainModule_ProvideUserComplainDataSourceFactory(UserComplainModule module,
      Provider<UserComplaintApiService> userComplaintApiServiceProvider) {
    this.module = module;
    this.userComplaintApiServiceProvider = userComplaintApiServiceProvider;
  }

  public static UserComplainDataSource proxyProvideUserComplainDataSource(UserComplainModule instance,
      UserComplaintApiService userComplaintApiService) {
    // Throws a NullPointerException instead of returning null if the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserComplainDataSource(userComplaintApiService));
  }

  @Override
  public UserComplainDataSource get() {
    // The API service is fetched from its provider and the module method runs on every call; this
    // class keeps no instance.
    return proxyProvideUserComplainDataSource(module, userComplaintApiServiceProvider.get());
  }
}

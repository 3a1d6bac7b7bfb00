/*
 * Supplies a SendUserComplaintFeatureRepositoryImpl to Dagger. It resolves three dependencies from
 * their providers: the complaint data source, the global news source and the context holder. It
 * then hands them to UserComplainModule.provideSendUserComplaintFeatureRepository. The constructor
 * only stores the module and the providers; get() pulls each value on demand and delegates to the
 * static proxy, which rejects a null result.
 */
package com.bratevan.net.di.featuresscope.complain;

import com.bratevan.net.ContextHolder;
import com.bratevan.net.data.main.complain.SendUserComplaintFeatureRepositoryImpl;
import com.bratevan.net.data.main.complain.UserComplainDataSource;

import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserComplainModule_ProvideSendUserComplaintFeatureRepositoryFactory implements Factory<SendUserComplaintFeatureRepositoryImpl> {
  private UserComplainModule module;

  private Provider<UserComplainDataSource> userComplainDataSourceProvider;

  private Provider<GlobalNewsDataSource> globalNewsDataSourceProvider;

  private Provider<ContextHolder> contextHolderProvider;

  public UserComplainModule_ProvideSendUserComplaintFeatureRepositoryFactory(
      UserComplainModule module, Provider<UserComplainDataSource> userComplainDataSourceProvider,
      Provider<GlobalNewsDataSource> globalNewsDataSourceProvider,
      Provider<ContextHolder> contextHolderProvider) {
    this.module = module;
    this.userComplainDataSourceProvider = userComplainDataSourceProvider;
    this.globalNewsDataSourceProvider = globalNewsDataSourceProvider;
    this.contextHolderProvider = contextHolderProvider;
  }

  /**
   * Can be called with values already in hand. checkNotNullFromProvides throws a
   * NullPointerException if the module method returns null, so a null repository never reaches a
   * consumer.
   */
  public static SendUserComplaintFeatureRepositoryImpl proxyProvideSendUserComplaintFeatureRepository(
      UserComplainModule instance,
      UserComplainDataSource userComplainDataSource, GlobalNewsDataSource globalNewsDataSource,
      ContextHolder contextHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideSendUserComplaintFeatureRepository(userComplainDataSource, globalNewsDataSource, contextHolder));
  }

  @Override
  public SendUserComplaintFeatureRepositoryImpl get() {
    // The providers are read left to right on every call and nothing is cached here, so each get()
    // runs the module method again.
    return proxyProvideSendUserComplaintFeatureRepository(module, userComplainDataSourceProvider.get(), globalNewsDataSourceProvider.get(), contextHolderProvider.get());
  }
}

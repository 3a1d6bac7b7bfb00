/*
 * Supplies the InnerNotificationsInteractor to Dagger. It takes more dependencies than any other
 * factory here: seven, collected from their providers and passed to
 * InnerNotificationsModule.provideInteractor. They cover the user's profile, chat image URLs, the
 * notifications repository, private app settings, global news, remote debug data and the
 * schedulers. The constructor stores every provider unresolved. get() resolves all seven on each
 * call, and the static proxy rejects a null result.
 */
package com.bratevan.net.di.innernotification;

import com.bratevan.net.business.innernotifications.InnerNotificationsInteractor;
import com.bratevan.net.data.chat.ChatImageUrlFactory;
import com.bratevan.net.data.common.remotedebug.RemoteDebugDataSource;
import com.bratevan.net.repositories.innernotifications.InnerNotificationsRepository;

import belrevia.core.utils.SchedulersProvider;
import belrevia.core.utils.domain.PrivateApplicationSettingsRepository;
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;
import belrevia.feature.my_profile_api.domain.MyProfileDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InnerNotificationsModule_ProvideInteractorFactory implements Factory<InnerNotificationsInteractor> {
  private InnerNotificationsModule module;

  /**
   * The MessageMapper factory in this package also takes this type, so the profile source feeds
   * both the interactor and message mapping.
   */
  private Provider<MyProfileDataSource> myProfileDataSourceProvider;

  private Provider<ChatImageUrlFactory> chatImageUrlFactoryProvider;

  private Provider<InnerNotificationsRepository> innerNotificationsRepositoryProvider;

  private Provider<PrivateApplicationSettingsRepository> privateApplicationSettingsRepositoryProvider;

  private Provider<GlobalNewsDataSource> globalNewsDataSourceProvider;

  private Provider<RemoteDebugDataSource> remoteDebugDataSourceProvider;

  /**
   * The field name drops the Provider suffix the other fields carry because the dependency type
   * already ends in Provider. It still holds a Dagger Provider of SchedulersProvider.
   */
  private Provider<SchedulersProvider> schedulersProvider;

  public InnerNotificationsModule_ProvideInteractorFactory(InnerNotificationsModule module,
      Provider<MyProfileDataSource> myProfileDataSourceProvider,
      Provider<ChatImageUrlFactory> chatImageUrlFactoryProvider,
      Provider<InnerNotificationsRepository> innerNotificationsRepositoryProvider,
      Provider<PrivateApplicationSettingsRepository> privateApplicationSettingsRepositoryProvider,
      Provider<GlobalNewsDataSource> globalNewsDataSourceProvider,
      Provider<RemoteDebugDataSource> remoteDebugDataSourceProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.module = module;
    this.myProfileDataSourceProvider = myProfileDataSourceProvider;
    this.chatImageUrlFactoryProvider = chatImageUrlFactoryProvider;
    this.innerNotificationsRepositoryProvider = innerNotificationsRepositoryProvider;
    this.privateApplicationSettingsRepositoryProvider = privateApplicationSettingsRepositoryProvider;
    this.globalNewsDataSourceProvider = globalNewsDataSourceProvider;
    this.remoteDebugDataSourceProvider = remoteDebugDataSourceProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Takes values that are already resolved, so a caller can build an interactor without going
   * through providers.
   */
  public static InnerNotificationsInteractor proxyProvideInteractor(
      InnerNotificationsModule instance, MyProfileDataSource myProfileDataSource,
      ChatImageUrlFactory chatImageUrlFactory,
      InnerNotificationsRepository innerNotificationsRepository,
      PrivateApplicationSettingsRepository privateApplicationSettingsRepository,
      GlobalNewsDataSource globalNewsDataSource, RemoteDebugDataSource remoteDebugDataSource,
      SchedulersProvider schedulersProvider) {
    // A null interactor from the module becomes a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideInteractor(myProfileDataSource, chatImageUrlFactory, innerNotificationsRepository, privateApplicationSettingsRepository, globalNewsDataSource, remoteDebugDataSource, schedulersProvider));
  }

  @Override
  public InnerNotificationsInteractor get() {
    // All seven providers are queried left to right on every call, so a failure in an early one
    // stops the rest from being resolved. Each call runs provideInteractor again.
    return proxyProvideInteractor(module, myProfileDataSourceProvider.get(), chatImageUrlFactoryProvider.get(), innerNotificationsRepositoryProvider.get(), privateApplicationSettingsRepositoryProvider.get(), globalNewsDataSourceProvider.get(), remoteDebugDataSourceProvider.get(), schedulersProvider.get());
  }
}

/*
 * Builds the ChatRepositoryImpl binding by gathering ten collaborators and passing them to
 * ChatModule.provideChatRepository. Several inputs come from bindings made elsewhere in this
 * document. The PortionMessagesMapper and the ChatImageUrlFactory are produced by the UserModule
 * factories, and the mapper itself depends on that same ChatImageUrlFactory. get resolves every
 * provider and hands the values to the static provideChatRepository, which makes the module call
 * and rejects a null result. Component code that already has all ten values can also call the
 * static method directly.
 */
package com.bratevan.net.di.featuresscope.chat;

import android.content.Context;

import com.bratevan.net.data.application.PersistentApplicationDataStore;
import com.bratevan.net.data.chat.ChatImageUrlFactory;
import com.bratevan.net.data.common.remotedebug.RemoteDebugDataSource;
import com.bratevan.net.data.main.chat.ChatApiService;
import com.bratevan.net.data.main.chat.ChatRepositoryImpl;
import com.bratevan.net.data.main.profile.ProfileDataSource;
import com.bratevan.net.models.mappers.main.chat.PortionMessagesMapper;

import belrevia.core.network.api.member_spend_coins.MemberSpendCoinsApiService;
import belrevia.core.utils.database.unsetmessages.UnsetMessagesDataStore;
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChatModule_ProvideChatRepositoryFactory implements Factory<ChatRepositoryImpl> {
  private ChatModule module;

  /**
   * Each field in this group holds a provider rather than a value, so no dependency is resolved
   * until get runs, and constructing the factory touches none of them.
   */
  private Provider<Context> contextProvider;

  private Provider<ChatApiService> chatApiServiceProvider;

  private Provider<PortionMessagesMapper> portionMessagesMapperProvider;

  private Provider<MemberSpendCoinsApiService> memberSpendCoinsApiServiceProvider;

  private Provider<ProfileDataSource> profileDataSourceProvider;

  private Provider<ChatImageUrlFactory> chatImageUrlFactoryProvider;

  private Provider<GlobalNewsDataSource> globalNewsDataSourceProvider;

  private Provider<UnsetMessagesDataStore> unsetMessagesDataStoreProvider;

  private Provider<PersistentApplicationDataStore> persistentApplicationDataStoreProvider;

  private Provider<RemoteDebugDataSource> remoteDebugDataSourceProvider;

  /**
   * Each provider is stored as given, in an order that mirrors the parameter order of
   * provideChatRepository after the module.
   */
  public ChatModule_ProvideChatRepositoryFactory(ChatModule module,
      Provider<Context> contextProvider, Provider<ChatApiService> chatApiServiceProvider,
      Provider<PortionMessagesMapper> portionMessagesMapperProvider,
      Provider<MemberSpendCoinsApiService> memberSpendCoinsApiServiceProvider,
      Provider<ProfileDataSource> profileDataSourceProvider,
      Provider<ChatImageUrlFactory> chatImageUrlFactoryProvider,
      Provider<GlobalNewsDataSource> globalNewsDataSourceProvider,
      Provider<UnsetMessagesDataStore> unsetMessagesDataStoreProvider,
      Provider<PersistentApplicationDataStore> persistentApplicationDataStoreProvider,
      Provider<RemoteDebugDataSource> remoteDebugDataSourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.chatApiServiceProvider = chatApiServiceProvider;
    this.portionMessagesMapperProvider = portionMessagesMapperProvider;
    this.memberSpendCoinsApiServiceProvider = memberSpendCoinsApiServiceProvider;
    this.profileDataSourceProvider = profileDataSourceProvider;
    this.chatImageUrlFactoryProvider = chatImageUrlFactoryProvider;
    this.globalNewsDataSourceProvider = globalNewsDataSourceProvider;
    this.unsetMessagesDataStoreProvider = unsetMessagesDataStoreProvider;
    this.persistentApplicationDataStoreProvider = persistentApplicationDataStoreProvider;
    this.remoteDebugDataSourceProvider = remoteDebugDataSourceProvider;
  }

  @Override
  public ChatRepositoryImpl get() {
    // Providers are resolved left to right, from context through remoteDebugDataSource, and all
    // ten are resolved before the module method runs. If any provider throws, the call ends before
    // the repository is built. Every call repeats all ten lookups.
    return provideChatRepository(module, contextProvider.get(), chatApiServiceProvider.get(), portionMessagesMapperProvider.get(), memberSpendCoinsApiServiceProvider.get(), profileDataSourceProvider.get(), chatImageUrlFactoryProvider.get(), globalNewsDataSourceProvider.get(), unsetMessagesDataStoreProvider.get(), persistentApplicationDataStoreProvider.get(), remoteDebugDataSourceProvider.get());
  }

  public static ChatRepositoryImpl provideChatRepository(ChatModule instance, Context context,
      ChatApiService chatApiService, PortionMessagesMapper portionMessagesMapper,
      MemberSpendCoinsApiService memberSpendCoinsApiService,
      ProfileDataSource profileDataSource, ChatImageUrlFactory chatImageUrlFactory,
      GlobalNewsDataSource globalNewsDataSource, UnsetMessagesDataStore unsetMessagesDataStore,
      PersistentApplicationDataStore persistentApplicationDataStore,
      RemoteDebugDataSource remoteDebugDataSource) {
    // The ten values reach the module in the order they were received, and
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideChatRepository(context, chatApiService, portionMessagesMapper, memberSpendCoinsApiService, profileDataSource, chatImageUrlFactory, globalNewsDataSource, unsetMessagesDataStore, persistentApplicationDataStore, remoteDebugDataSource));
  }
}

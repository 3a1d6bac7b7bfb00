/*
 * Creates the ChatImageUrlFactory from a NetworkHostDataStore by delegating to
 * UserModule.createChatImageUrlFactory. Two other factories in this document consume its output:
 * the PortionMessagesMapper factory and the chat repository factory each take a
 * ChatImageUrlFactory provider.
 */
package com.bratevan.net.di.appscope.module;

import com.bratevan.net.data.chat.ChatImageUrlFactory;

import belrevia.core.utils.data.hosts.NetworkHostDataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserModule_ProvideChatImageUrlFactoryFactory implements Factory<ChatImageUrlFactory> {
  private UserModule module;

  private Provider<NetworkHostDataStore> hostDataStoreProvider;

  public UserModule_ProvideChatImageUrlFactoryFactory(UserModule module,
      Provider<NetworkHostDataStore> hostDataStoreProvider) {
    this.module = module;
    this.hostDataStoreProvider = hostDataStoreProvider;
  }

  @Override
  public ChatImageUrlFactory get() {
    // The host data store is obtained from its provider when get is called, not when the factory
    // is constructed.
    return provideChatImageUrlFactory(module, hostDataStoreProvider.get());
  }

  public static ChatImageUrlFactory provideChatImageUrlFactory(UserModule instance,
      NetworkHostDataStore hostDataStore) {
    // A null from createChatImageUrlFactory is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createChatImageUrlFactory(hostDataStore));
  }
}

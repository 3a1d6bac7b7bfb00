/*
 * Makes a ChatImageUrlFactory available to Dagger by handing the NetworkHostDataStore from its
 * provider to InnerNotificationsModule.provideChatImageUrlFactory.
 */
package com.bratevan.net.di.innernotification;

import com.bratevan.net.data.chat.ChatImageUrlFactory;

import belrevia.core.network.impl.data.NetworkHostDataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InnerNotificationsModule_ProvideChatImageUrlFactoryFactory implements Factory<ChatImageUrlFactory> {
  private InnerNotificationsModule module;

  /**
   * Stored unresolved so the host store is looked up only when get() runs.
   */
  private Provider<NetworkHostDataStore> networkHostDataStoreProvider;

  public InnerNotificationsModule_ProvideChatImageUrlFactoryFactory(
      InnerNotificationsModule module,
      Provider<NetworkHostDataStore> networkHostDataStoreProvider) {
    this.module = module;
    this.networkHostDataStoreProvider = networkHostDataStoreProvider;
  }

  public static ChatImageUrlFactory proxyProvideChatImageUrlFactory(InnerNotificationsModule instance,
      NetworkHostDataStore networkHostDataStore) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideChatImageUrlFactory(networkHostDataStore));
  }

  @Override
  public ChatImageUrlFactory get() {
    // The host store is requested from its provider and the module method runs on every call; this
    // class holds no result between calls.
    return proxyProvideChatImageUrlFactory(module, networkHostDataStoreProvider.get());
  }
}

/*
 * Creates a PushNotificationChannelsDataStore by passing a ContextHolder from its provider to
 * AndroidModule. Every get() repeats both the lookup and the module call, and a null store is
 * turned into an exception.
 */
package com.bratevan.net.di.appscope.module;

import com.bratevan.net.ContextHolder;
import com.bratevan.net.data.pushnotifications.PushNotificationChannelsDataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AndroidModule_ProvidePushNotificationChannelsDataStoreFactory implements Factory<PushNotificationChannelsDataStore> {
  private AndroidModule module;

  private Provider<ContextHolder> contextHolderProvider;

  public AndroidModule_ProvidePushNotificationChannelsDataStoreFactory(AndroidModule module,
      Provider<ContextHolder> contextHolderProvider) {
    this.module = module;
    this.contextHolderProvider = contextHolderProvider;
  }

  @Override
  public PushNotificationChannelsDataStore get() {
    return providePushNotificationChannelsDataStore(module, contextHolderProvider.get());
  }

  public static PushNotificationChannelsDataStore providePushNotificationChannelsDataStore(
      AndroidModule instance, ContextHolder contextHolder) {
    // The static form takes the module and holder directly and applies the same
    // NullPointerException check on the result.
    return Preconditions.checkNotNullFromProvides(instance.providePushNotificationChannelsDataStore(contextHolder));
  }
}

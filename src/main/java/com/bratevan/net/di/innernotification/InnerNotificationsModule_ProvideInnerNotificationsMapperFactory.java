/*
 * Provides the InnerNotificationsMapper to Dagger.
 * InnerNotificationsModule.provideInnerNotificationsMapper builds it from a MessageMapper that is
 * resolved through its provider at call time.
 */
package com.bratevan.net.di.innernotification;

import com.bratevan.net.models.mappers.chat.MessageMapper;
import com.bratevan.net.models.mappers.innernotifications.InnerNotificationsMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InnerNotificationsModule_ProvideInnerNotificationsMapperFactory implements Factory<InnerNotificationsMapper> {
  private InnerNotificationsModule module;

  /**
   * Held as a provider so the MessageMapper and its own dependencies are resolved only when a
   * mapper is requested.
   */
  private Provider<MessageMapper> messageMapperProvider;

  public InnerNotificationsModule_ProvideInnerNotificationsMapperFactory(
      InnerNotificationsModule module, Provider<MessageMapper> messageMapperProvider) {
    this.module = module;
    this.messageMapperProvider = messageMapperProvider;
  }

  public static InnerNotificationsMapper proxyProvideInnerNotificationsMapper(
      InnerNotificationsModule instance, MessageMapper messageMapper) {
    // Rejects a null mapper from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInnerNotificationsMapper(messageMapper));
  }

  @Override
  public InnerNotificationsMapper get() {
    // Every call re-resolves the MessageMapper and runs the module method again; this class caches
    // no mapper.
    return proxyProvideInnerNotificationsMapper(module, messageMapperProvider.get());
  }
}

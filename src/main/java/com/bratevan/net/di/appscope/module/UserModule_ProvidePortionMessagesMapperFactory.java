/*
 * Builds the PortionMessagesMapper from a ChatImageUrlFactory through
 * UserModule.providePortionMessagesMapper. The ChatImageUrlFactory comes from the sibling
 * UserModule factory, and the mapper produced here is one of the inputs of the chat repository
 * factory. That makes this factory the middle link between the two.
 */
package com.bratevan.net.di.appscope.module;

import com.bratevan.net.data.chat.ChatImageUrlFactory;
import com.bratevan.net.models.mappers.main.chat.PortionMessagesMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserModule_ProvidePortionMessagesMapperFactory implements Factory<PortionMessagesMapper> {
  private UserModule module;

  private Provider<ChatImageUrlFactory> chatImageUrlFactoryProvider;

  public UserModule_ProvidePortionMessagesMapperFactory(UserModule module,
      Provider<ChatImageUrlFactory> chatImageUrlFactoryProvider) {
    this.module = module;
    this.chatImageUrlFactoryProvider = chatImageUrlFactoryProvider;
  }

  @Override
  public PortionMessagesMapper get() {
    // The ChatImageUrlFactory provider is asked for a value on every get call.
    return providePortionMessagesMapper(module, chatImageUrlFactoryProvider.get());
  }

  public static PortionMessagesMapper providePortionMessagesMapper(UserModule instance,
      ChatImageUrlFactory chatImageUrlFactory) {
    // A null mapper from the module stops here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePortionMessagesMapper(chatImageUrlFactory));
  }
}

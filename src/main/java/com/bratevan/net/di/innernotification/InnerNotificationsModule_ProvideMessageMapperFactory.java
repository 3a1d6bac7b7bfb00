/*
 * Supplies the MessageMapper to Dagger by giving InnerNotificationsModule.provideMessageMapper the
 * chat string resources and the user's profile source, each taken from its provider when get()
 * runs.
 */
package com.bratevan.net.di.innernotification;

import com.bratevan.net.data.chat.ChatStringResourcesProvider;
import com.bratevan.net.models.mappers.chat.MessageMapper;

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
public final class InnerNotificationsModule_ProvideMessageMapperFactory implements Factory<MessageMapper> {
  private InnerNotificationsModule module;

  /**
   * The doubled Provider in the name comes from the dependency type itself being named
   * ChatStringResourcesProvider; this field is the Dagger provider for that type.
   */
  private Provider<ChatStringResourcesProvider> chatStringResourcesProviderProvider;

  private Provider<MyProfileDataSource> myProfileDataSourceProvider;

  public InnerNotificationsModule_ProvideMessageMapperFactory(InnerNotificationsModule module,
      Provider<ChatStringResourcesProvider> chatStringResourcesProviderProvider,
      Provider<MyProfileDataSource> myProfileDataSourceProvider) {
    this.module = module;
    this.chatStringResourcesProviderProvider = chatStringResourcesProviderProvider;
    this.myProfileDataSourceProvider = myProfileDataSourceProvider;
  }

  public static MessageMapper proxyProvideMessageMapper(InnerNotificationsModule instance,
      ChatStringResourcesProvider chatStringResourcesProvider,
      MyProfileDataSource myProfileDataSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageMapper(chatStringResourcesProvider, myProfileDataSource));
  }

  @Override
  public MessageMapper get() {
    // Both dependencies are re-resolved and the module method runs again on every call; this
    // factory keeps no mapper.
    return proxyProvideMessageMapper(module, chatStringResourcesProviderProvider.get(), myProfileDataSourceProvider.get());
  }
}

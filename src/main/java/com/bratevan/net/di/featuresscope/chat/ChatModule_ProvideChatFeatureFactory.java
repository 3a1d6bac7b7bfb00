package com.bratevan.net.di.featuresscope.chat;

import com.bratevan.net.data.main.chat.ChatRepositoryImpl;
import com.bratevan.net.features.main.chat.ChatFeature;

import belrevia.core.utils.DispatchersProvider;
import belrevia.feature.app_events.api.AppEventsFeatureApi;
import belrevia.feature.like_or_not.api.LikeOrNotFeatureApi;
import belrevia.feature.my_profile_api.MyProfileFeatureApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideChatFeatureFactory implements Factory<ChatFeature> {
  private final ChatModule module;

  private final Provider<ChatRepositoryImpl> repositoryProvider;

  private final Provider<MyProfileFeatureApi> myProfileApiProvider;

  private final Provider<LikeOrNotFeatureApi> likeOrNotApiProvider;

  private final Provider<AppEventsFeatureApi> appEventsApiProvider;

  private final Provider<DispatchersProvider> dispatchersProvider;

  /**
   * Providers are stored without checks and without being called. No repository or API is resolved
   * until get() or provideInstance() runs.
   */
  public ChatModule_ProvideChatFeatureFactory(ChatModule module,
      Provider<ChatRepositoryImpl> repositoryProvider,
      Provider<MyProfileFeatureApi> myProfileApiProvider,
      Provider<LikeOrNotFeatureApi> likeOrNotApiProvider,
      Provider<AppEventsFeatureApi> appEventsApiProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.myProfileApiProvider = myProfileApiProvider;
    this.likeOrNotApiProvider = likeOrNotApiProvider;
    this.appEventsApiProvider = appEventsApiProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ChatFeature get() {
    // Left-to-right evaluation asks the repository provider first and dispatchersProvider last.
    // Nothing is cached here, so whether two get() calls share a ChatFeature depends on the module
    // method and the providers behind it.
    return provideChatFeature(module, repositoryProvider.get(), myProfileApiProvider.get(), likeOrNotApiProvider.get(), appEventsApiProvider.get(), dispatchersProvider.get());
  }

  public static ChatModule_ProvideChatFeatureFactory create(ChatModule module,
      Provider<ChatRepositoryImpl> repositoryProvider,
      Provider<MyProfileFeatureApi> myProfileApiProvider,
      Provider<LikeOrNotFeatureApi> likeOrNotApiProvider,
      Provider<AppEventsFeatureApi> appEventsApiProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
    return new ChatModule_ProvideChatFeatureFactory(module, repositoryProvider, myProfileApiProvider, likeOrNotApiProvider, appEventsApiProvider, dispatchersProvider);
  }

  public static ChatFeature provideInstance(ChatModule module,
      Provider<ChatRepositoryImpl> repositoryProvider,
      Provider<MyProfileFeatureApi> myProfileApiProvider,
      Provider<LikeOrNotFeatureApi> likeOrNotApiProvider,
      Provider<AppEventsFeatureApi> appEventsApiProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
    return provideChatFeature(module, repositoryProvider.get(), myProfileApiProvider.get(), likeOrNotApiProvider.get(), appEventsApiProvider.get(), dispatchersProvider.get());
  }

  public static ChatFeature provideChatFeature(ChatModule instance,
      ChatRepositoryImpl repository, MyProfileFeatureApi myProfileApi,
      LikeOrNotFeatureApi likeOrNotApi, AppEventsFeatureApi appEventsApi,
      DispatchersProvider dispatchersProvider) {
    // A null ChatFeature from the module triggers a NullPointerException with this message, so
    // callers never see null.
    return Preconditions.checkNotNull(instance.provideChatFeature(repository, myProfileApi, likeOrNotApi, appEventsApi, dispatchersProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

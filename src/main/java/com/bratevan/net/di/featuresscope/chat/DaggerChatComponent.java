/*
 * Connects ChatModule's provide methods to the values AppComponent exports. The constructor only
 * sets up providers. Nothing is built until chatFeature() or chatDisposable() first runs; after
 * that, DoubleCheck keeps that ChatFeature, and both accessors return it for the component's life.
 * Instances come only through Builder, which requires both a module and an app component.
 */
package com.bratevan.net.di.featuresscope.chat;

import android.content.Context;

import com.bratevan.net.di.appscope.component.AppComponent;
import com.bratevan.net.features.main.chat.ChatFeature;

import belrevia.core.network.api.CoreNetworkApi;
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * ChatComponent over AppComponent: the repository and the feature through the first commit's
 * ChatModule factories; the feature is made once per component.
 */
@DaggerGenerated
public final class DaggerChatComponent implements ChatComponent {
  /**
   * The one memoizing provider; both accessors read it.
   */
  private final Provider<ChatFeature> chatFeatureProvider;

  private DaggerChatComponent(ChatModule module, AppComponent appComponent) {
    // Each get() asks the context holder again; if the component returns null, it throws
    // NullPointerException at that moment, not at build().
    Provider<Context> context = () -> Preconditions.checkNotNullFromComponent(appComponent.contextHolder()).getContext();
    Provider<CoreNetworkApi> coreNetworkApi = () -> Preconditions.checkNotNullFromComponent(appComponent.coreNetworkApi());
    Provider<GlobalNewsDataSource> globalNews = () -> Preconditions.checkNotNullFromComponent(appComponent.globalNewsDataSource());
    // Not memoized: each get() builds a new ChatImageUrlFactoryImpl, so the mapper and the
    // repository can each receive their own.
    Provider<com.bratevan.net.data.chat.ChatImageUrlFactory> chatImageUrlFactory =
        () -> module.provideChatImageUrlFactory(coreNetworkApi.get());
    // The arguments after the module follow ChatModule.provideChatRepository's parameter order:
    // context, chat service, mapper, coins service, profile source, image URL factory, news
    // source, unset messages store, persistent store, remote debug source.
    ChatModule_ProvideChatRepositoryFactory repository = new ChatModule_ProvideChatRepositoryFactory(module, context,
        () -> module.provideChatApiService(coreNetworkApi.get()),
        () -> module.providePortionMessagesMapper(chatImageUrlFactory.get()),
        () -> module.provideMemberSpendCoinsApiService(coreNetworkApi.get()),
        () -> module.provideProfileDataSource(coreNetworkApi.get(), globalNews.get()),
        chatImageUrlFactory,
        globalNews,
        () -> module.provideUnsetMessagesDataStore(context.get()),
        () -> module.providePersistentApplicationDataStore(context.get()),
        () -> module.provideRemoteDebugDataSource(coreNetworkApi.get()));
    // DoubleCheck keeps the first feature made; later get() calls return it without touching the
    // repository provider again.
    this.chatFeatureProvider = DoubleCheck.provider(ChatModule_ProvideChatFeatureFactory.create(module, repository,
        module::provideMyProfileApi,
        module::provideLikeOrNotApi,
        () -> module.provideAppEventsApi(globalNews.get()),
        module::provideDispatchersProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ChatFeature chatFeature() {
    // Returns the memoized feature; the first call from either accessor builds it.
    return chatFeatureProvider.get();
  }

  @Override
  public ChatFeature chatDisposable() {
    // Same instance as chatFeature().
    return chatFeatureProvider.get();
  }

  /**
   * Each setter rejects null immediately; build() fails with IllegalStateException if either part
   * was never set.
   */
  public static final class Builder {
    private ChatModule chatModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder chatModule(ChatModule chatModule) {
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ChatComponent build() {
      Preconditions.checkBuilderRequirement(chatModule, ChatModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerChatComponent(chatModule, appComponent);
    }
  }
}

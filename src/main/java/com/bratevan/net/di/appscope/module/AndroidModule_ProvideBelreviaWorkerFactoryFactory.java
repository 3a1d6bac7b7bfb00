/*
 * Assembles a BelreviaWorkerFactory through AndroidModule's provideBelreviaWorkerFactory, handing
 * over one instance from each stored provider in a fixed order. The constructor only stores the
 * providers, so building this factory resolves none of the widget, upload, chat or verification
 * objects. Each get() resolves all of them again and asks the module for a new worker factory.
 */
package com.bratevan.net.di.appscope.module;

import com.bratevan.net.data.main.chat.ChatApiService;
import com.bratevan.net.di.appscope.worker.BelreviaWorkerFactory;
import com.bratevan.net.models.mappers.main.chat.PortionMessagesMapper;

import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaDataSource;
import belrevia.feature.selfie_verification.api.SelfieVerificationFeatureApi;
import belrevia.feature.widget_favorite_members.api.FavoriteMembersWidgetApi;
import belrevia.widget.new_members.api.NewMembersWidgetApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds BelreviaWorkerFactory from six collaborators: two widget APIs, upload media source, chat
 * API, selfie verification API and the message mapper.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AndroidModule_ProvideBelreviaWorkerFactoryFactory implements Factory<BelreviaWorkerFactory> {
  /**
   * The module whose provideBelreviaWorkerFactory does the actual construction. It is held for the
   * whole life of this factory.
   */
  private AndroidModule module;

  private Provider<NewMembersWidgetApi> newMembersWidgetApiProvider;

  private Provider<FavoriteMembersWidgetApi> favoriteMembersWidgetApiProvider;

  private Provider<UploadMediaDataSource> uploadMediaDataSourceProvider;

  private Provider<ChatApiService> chatApiServiceProvider;

  private Provider<SelfieVerificationFeatureApi> selfieVerificationFeatureApiProvider;

  private Provider<PortionMessagesMapper> portionMessagesMapperProvider;

  /**
   * Every parameter has a distinct type, so passing the providers in the wrong order fails to
   * compile rather than wiring the wrong collaborator.
   */
  public AndroidModule_ProvideBelreviaWorkerFactoryFactory(AndroidModule module,
      Provider<NewMembersWidgetApi> newMembersWidgetApiProvider,
      Provider<FavoriteMembersWidgetApi> favoriteMembersWidgetApiProvider,
      Provider<UploadMediaDataSource> uploadMediaDataSourceProvider,
      Provider<ChatApiService> chatApiServiceProvider,
      Provider<SelfieVerificationFeatureApi> selfieVerificationFeatureApiProvider,
      Provider<PortionMessagesMapper> portionMessagesMapperProvider) {
    this.module = module;
    this.newMembersWidgetApiProvider = newMembersWidgetApiProvider;
    this.favoriteMembersWidgetApiProvider = favoriteMembersWidgetApiProvider;
    this.uploadMediaDataSourceProvider = uploadMediaDataSourceProvider;
    this.chatApiServiceProvider = chatApiServiceProvider;
    this.selfieVerificationFeatureApiProvider = selfieVerificationFeatureApiProvider;
    this.portionMessagesMapperProvider = portionMessagesMapperProvider;
  }

  @Override
  public BelreviaWorkerFactory get() {
    // Providers are queried left to right, from the new-members widget API to the message mapper.
    // If any of them throws, the later ones are not queried and no worker factory is built.
    return provideBelreviaWorkerFactory(module, newMembersWidgetApiProvider.get(), favoriteMembersWidgetApiProvider.get(), uploadMediaDataSourceProvider.get(), chatApiServiceProvider.get(), selfieVerificationFeatureApiProvider.get(), portionMessagesMapperProvider.get());
  }

  public static BelreviaWorkerFactory provideBelreviaWorkerFactory(AndroidModule instance,
      NewMembersWidgetApi newMembersWidgetApi,
      FavoriteMembersWidgetApi favoriteMembersWidgetApi,
      UploadMediaDataSource uploadMediaDataSource, ChatApiService chatApiService,
      SelfieVerificationFeatureApi selfieVerificationFeatureApi,
      PortionMessagesMapper portionMessagesMapper) {
    // The argument order mirrors the parameter list. A null from the module throws
    // NullPointerException here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideBelreviaWorkerFactory(newMembersWidgetApi, favoriteMembersWidgetApi, uploadMediaDataSource, chatApiService, selfieVerificationFeatureApi, portionMessagesMapper));
  }
}

/*
 * Assembles AuthFeatureDependencies from ten collaborators: routing, the core network API, the
 * member API service, social networks, device accounts, photo upload, SMS retrieval, server-driven
 * app config, event logging and crash logging. Each collaborator has its own provider field. get()
 * resolves all ten and passes them, with the stored AuthComponent as receiver, to the static
 * method. The static method calls AuthComponent.provideAuthFeatureDependencies and null-checks the
 * result. Unlike the module factories beside it, the receiver is an AuthComponent instance rather
 * than a module.
 */
package com.bratevan.net.di.appscope.module;

import belrevia.core.network.api.CoreNetworkApi;
import belrevia.core.network.api.member.MemberApiService;
import belrevia.core.routing.api.domain.GlobalRouting;
import belrevia.core.utils.domain.CrashlyticsLog;
import belrevia.feature.auth.impl.di.AuthFeatureDependencies;
import belrevia.feature.device_accounts.api.DeviceAccountsFeatureApi;
import belrevia.feature.event_logging.api.domain.EventLoggingDataSource;
import belrevia.feature.server_driven_app_config.api.ServerDrivenAppConfigFeatureApi;
import belrevia.feature.sms_retrieved.api.SmsRetrievedFeatureApi;
import belrevia.feature.social_networks.api.SocialNetworksFeatureApi;
import belrevia.feature.upload_photos.api.UploadPhotosFeatureApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthComponent_ProvideAuthFeatureDependenciesFactory implements Factory<AuthFeatureDependencies> {
  /**
   * Receiver of provideAuthFeatureDependencies. It is set once, so every get() builds through the
   * same instance.
   */
  private final AuthComponent component;

  private final Provider<GlobalRouting> routingProvider;

  private final Provider<CoreNetworkApi> coreNetworkApiProvider;

  private final Provider<MemberApiService> memberApiServiceProvider;

  private final Provider<SocialNetworksFeatureApi> socialNetworksApiProvider;

  private final Provider<DeviceAccountsFeatureApi> deviceAccountsApiProvider;

  private final Provider<UploadPhotosFeatureApi> uploadPhotosApiProvider;

  private final Provider<SmsRetrievedFeatureApi> smsRetrievedApiProvider;

  private final Provider<ServerDrivenAppConfigFeatureApi> serverDrivenAppConfigApiProvider;

  private final Provider<EventLoggingDataSource> eventLoggingSourceProvider;

  private final Provider<CrashlyticsLog> crashlyticsLogProvider;

  /**
   * The providers are stored as given, with no null checks. A null provider only shows up as a
   * NullPointerException when get() dereferences it.
   */
  public AuthComponent_ProvideAuthFeatureDependenciesFactory(AuthComponent component,
      Provider<GlobalRouting> routingProvider, Provider<CoreNetworkApi> coreNetworkApiProvider,
      Provider<MemberApiService> memberApiServiceProvider,
      Provider<SocialNetworksFeatureApi> socialNetworksApiProvider,
      Provider<DeviceAccountsFeatureApi> deviceAccountsApiProvider,
      Provider<UploadPhotosFeatureApi> uploadPhotosApiProvider,
      Provider<SmsRetrievedFeatureApi> smsRetrievedApiProvider,
      Provider<ServerDrivenAppConfigFeatureApi> serverDrivenAppConfigApiProvider,
      Provider<EventLoggingDataSource> eventLoggingSourceProvider,
      Provider<CrashlyticsLog> crashlyticsLogProvider) {
    this.component = component;
    this.routingProvider = routingProvider;
    this.coreNetworkApiProvider = coreNetworkApiProvider;
    this.memberApiServiceProvider = memberApiServiceProvider;
    this.socialNetworksApiProvider = socialNetworksApiProvider;
    this.deviceAccountsApiProvider = deviceAccountsApiProvider;
    this.uploadPhotosApiProvider = uploadPhotosApiProvider;
    this.smsRetrievedApiProvider = smsRetrievedApiProvider;
    this.serverDrivenAppConfigApiProvider = serverDrivenAppConfigApiProvider;
    this.eventLoggingSourceProvider = eventLoggingSourceProvider;
    this.crashlyticsLogProvider = crashlyticsLogProvider;
  }

  @Override
  public AuthFeatureDependencies get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, from
    // routing to crashlyticsLog. If the fifth one, deviceAccountsApiProvider, throws, the
    // remaining five providers and the component method are never reached. Every call queries all
    // ten again.
    return provideAuthFeatureDependencies(component, routingProvider.get(), coreNetworkApiProvider.get(), memberApiServiceProvider.get(), socialNetworksApiProvider.get(), deviceAccountsApiProvider.get(), uploadPhotosApiProvider.get(), smsRetrievedApiProvider.get(), serverDrivenAppConfigApiProvider.get(), eventLoggingSourceProvider.get(), crashlyticsLogProvider.get());
  }

  public static AuthFeatureDependencies provideAuthFeatureDependencies(AuthComponent instance,
      GlobalRouting routing, CoreNetworkApi coreNetworkApi, MemberApiService memberApiService,
      SocialNetworksFeatureApi socialNetworksApi, DeviceAccountsFeatureApi deviceAccountsApi,
      UploadPhotosFeatureApi uploadPhotosApi, SmsRetrievedFeatureApi smsRetrievedFeatureApi,
      ServerDrivenAppConfigFeatureApi serverDrivenAppConfigFeatureApi,
      EventLoggingDataSource eventLoggingDataSource, CrashlyticsLog crashlyticsLog) {
    // The arguments are positional and must line up with
    // AuthComponent.provideAuthFeatureDependencies in the same order. A caller that already holds
    // the ten values can skip the providers by calling this method directly. A null result raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthFeatureDependencies(routing, coreNetworkApi, memberApiService, socialNetworksApi, deviceAccountsApi, uploadPhotosApi, smsRetrievedFeatureApi, serverDrivenAppConfigFeatureApi, eventLoggingDataSource, crashlyticsLog));
  }
}

/*
 * Assembles MainDependencies from thirteen inputs by way of MainAppModule.provideMainDependencies.
 * The inputs span a Context, in-app update, auth, advertising, device info, push channel and
 * permission stores, dispatchers, navigation and the member API service. Each input has its own
 * provider field. get() resolves all thirteen in declaration order and forwards them to the static
 * method, which calls the module and null-checks the result.
 */
package com.bratevan.net.di.appscope.module;

import android.content.Context;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import com.bratevan.net.data.permissions.PermissionsDataStore;
import com.bratevan.net.data.pushnotifications.PushNotificationChannelsDataStore;
import com.bratevan.net.impl.di.MainDependencies;

import belrevia.core.network.api.member.MemberApiService;
import belrevia.core.routing.api.domain.GlobalRouting;
import belrevia.core.utils.DispatchersProvider;
import belrevia.feature.advertising.api.domain.AdvertisingRepository;
import belrevia.feature.advertising.api.domain.PromoRouter;
import belrevia.feature.auth.api.AuthFeatureApi;
import belrevia.feature.device_info.api.domain.DeviceInfoFeatureApi;
import belrevia.feature.inapp_update.api.InAppUpdateRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainAppModule_ProvideMainDependenciesFactory implements Factory<MainDependencies> {
  /**
   * The module is set once and reused as the receiver for every build.
   */
  private final MainAppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<InAppUpdateRepository> inAppUpdateRepositoryProvider;

  private final Provider<AuthFeatureApi> authApiProvider;

  private final Provider<AdvertisingRepository> advertisingRepositoryProvider;

  private final Provider<DeviceInfoFeatureApi> deviceInfoApiProvider;

  private final Provider<PushNotificationChannelsDataStore> pushChannelsStoreProvider;

  private final Provider<PermissionsDataStore> permissionsStoreProvider;

  private final Provider<DispatchersProvider> dispatchersProvider;

  /**
   * Cicerone's Router and NavigatorHolder arrive through separate providers. So do PromoRouter and
   * GlobalRouting, making four independent navigation-related inputs that this factory passes
   * through without combining.
   */
  private final Provider<Router> routerProvider;

  private final Provider<PromoRouter> promoRouterProvider;

  private final Provider<GlobalRouting> routingProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<MemberApiService> memberApiServiceProvider;

  /**
   * The constructor only stores the fourteen references and calls none of the providers. A null
   * provider surfaces later, as a NullPointerException when get() dereferences it.
   */
  public MainAppModule_ProvideMainDependenciesFactory(MainAppModule module,
      Provider<Context> contextProvider,
      Provider<InAppUpdateRepository> inAppUpdateRepositoryProvider,
      Provider<AuthFeatureApi> authApiProvider,
      Provider<AdvertisingRepository> advertisingRepositoryProvider,
      Provider<DeviceInfoFeatureApi> deviceInfoApiProvider,
      Provider<PushNotificationChannelsDataStore> pushChannelsStoreProvider,
      Provider<PermissionsDataStore> permissionsStoreProvider,
      Provider<DispatchersProvider> dispatchersProvider, Provider<Router> routerProvider,
      Provider<PromoRouter> promoRouterProvider, Provider<GlobalRouting> routingProvider,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<MemberApiService> memberApiServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.inAppUpdateRepositoryProvider = inAppUpdateRepositoryProvider;
    this.authApiProvider = authApiProvider;
    this.advertisingRepositoryProvider = advertisingRepositoryProvider;
    this.deviceInfoApiProvider = deviceInfoApiProvider;
    this.pushChannelsStoreProvider = pushChannelsStoreProvider;
    this.permissionsStoreProvider = permissionsStoreProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.routerProvider = routerProvider;
    this.promoRouterProvider = promoRouterProvider;
    this.routingProvider = routingProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.memberApiServiceProvider = memberApiServiceProvider;
  }

  @Override
  public MainDependencies get() {
    // Java evaluates the arguments left to right, so the providers run from contextProvider
    // through memberApiServiceProvider. If the fourth one, advertisingRepositoryProvider, throws,
    // the other nine providers and the module method are skipped. Each call resolves all thirteen
    // again.
    return provideMainDependencies(module, contextProvider.get(), inAppUpdateRepositoryProvider.get(), authApiProvider.get(), advertisingRepositoryProvider.get(), deviceInfoApiProvider.get(), pushChannelsStoreProvider.get(), permissionsStoreProvider.get(), dispatchersProvider.get(), routerProvider.get(), promoRouterProvider.get(), routingProvider.get(), navigatorHolderProvider.get(), memberApiServiceProvider.get());
  }

  public static MainDependencies provideMainDependencies(MainAppModule instance, Context context,
      InAppUpdateRepository inAppUpdateRepository, AuthFeatureApi authApi,
      AdvertisingRepository advertisingRepository, DeviceInfoFeatureApi deviceInfoFeatureApi,
      PushNotificationChannelsDataStore pushNotificationChannelsDataStore,
      PermissionsDataStore permissionsDataStore, DispatchersProvider dispatchers, Router router,
      PromoRouter promoRouter, GlobalRouting routing, NavigatorHolder navigatorHolder,
      MemberApiService memberApiService) {
    // The parameters are positional and must keep the module method's order. A caller holding all
    // thirteen values can call this method directly and skip the providers. A null result raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMainDependencies(context, inAppUpdateRepository, authApi, advertisingRepository, deviceInfoFeatureApi, pushNotificationChannelsDataStore, permissionsDataStore, dispatchers, router, promoRouter, routing, navigatorHolder, memberApiService));
  }
}

/*
 * Builds DeviceInfoFeatureDependencies from four inputs: a Context, CoreNetworkApi,
 * ServerDrivenAppConfigFeatureApi and ApplicationCoroutineScope. Each input has its own provider.
 * get() resolves all four and calls DeviceInfoModule.provideDeviceInfoFeatureDependencies through
 * the static method. The result is the type the DeviceInfoFeatureApi factory requests.
 */
package com.bratevan.net.di.appscope.module;

import android.content.Context;

import belrevia.core.network.api.CoreNetworkApi;
import belrevia.core.utils.coroutine.ApplicationCoroutineScope;
import belrevia.feature.device_info.impl.di.DeviceInfoFeatureDependencies;
import belrevia.feature.server_driven_app_config.api.ServerDrivenAppConfigFeatureApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceInfoModule_ProvideDeviceInfoFeatureDependenciesFactory implements Factory<DeviceInfoFeatureDependencies> {
  private final DeviceInfoModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CoreNetworkApi> coreNetworkApiProvider;

  private final Provider<ServerDrivenAppConfigFeatureApi> serverDrivenAppConfigApiProvider;

  /**
   * Supplies the ApplicationCoroutineScope handed to the module, resolved on each call like the
   * other three inputs.
   */
  private final Provider<ApplicationCoroutineScope> coroutineScopeProvider;

  public DeviceInfoModule_ProvideDeviceInfoFeatureDependenciesFactory(DeviceInfoModule module,
      Provider<Context> contextProvider, Provider<CoreNetworkApi> coreNetworkApiProvider,
      Provider<ServerDrivenAppConfigFeatureApi> serverDrivenAppConfigApiProvider,
      Provider<ApplicationCoroutineScope> coroutineScopeProvider) {
    // The providers are stored without null checks and are not invoked yet, so construction has no
    // side effects on the other bindings.
    this.module = module;
    this.contextProvider = contextProvider;
    this.coreNetworkApiProvider = coreNetworkApiProvider;
    this.serverDrivenAppConfigApiProvider = serverDrivenAppConfigApiProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public DeviceInfoFeatureDependencies get() {
    // Arguments are evaluated left to right: Context, network API, app config, then scope. If the
    // app-config provider throws, the scope provider and the module method are never called.
    return provideDeviceInfoFeatureDependencies(module, contextProvider.get(), coreNetworkApiProvider.get(), serverDrivenAppConfigApiProvider.get(), coroutineScopeProvider.get());
  }

  public static DeviceInfoFeatureDependencies provideDeviceInfoFeatureDependencies(
      DeviceInfoModule instance, Context context, CoreNetworkApi coreNetworkApi,
      ServerDrivenAppConfigFeatureApi serverDrivenAppConfigFeatureApi,
      ApplicationCoroutineScope coroutineScope) {
    // The argument order is positional and must match the module method's parameter order. A null
    // result raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceInfoFeatureDependencies(context, coreNetworkApi, serverDrivenAppConfigFeatureApi, coroutineScope));
  }
}

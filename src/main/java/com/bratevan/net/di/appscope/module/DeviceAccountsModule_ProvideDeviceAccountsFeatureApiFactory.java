/*
 * Supplies DeviceAccountsFeatureApi. get() resolves DeviceAccountsFeatureDependencies and hands
 * them to DeviceAccountsModule.buildDeviceAccountsFeatureApi. The static method here carries a
 * provide-style name, but the module method it calls is buildDeviceAccountsFeatureApi, so look
 * under that name on the module side.
 */
package com.bratevan.net.di.appscope.module;

import belrevia.feature.device_accounts.api.DeviceAccountsFeatureApi;
import belrevia.feature.device_accounts.impl.di.DeviceAccountsFeatureDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceAccountsModule_ProvideDeviceAccountsFeatureApiFactory implements Factory<DeviceAccountsFeatureApi> {
  private final DeviceAccountsModule module;

  private final Provider<DeviceAccountsFeatureDependencies> dependenciesProvider;

  public DeviceAccountsModule_ProvideDeviceAccountsFeatureApiFactory(DeviceAccountsModule module,
      Provider<DeviceAccountsFeatureDependencies> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public DeviceAccountsFeatureApi get() {
    // The dependencies are fetched again on each call, and no API instance is retained between
    // calls.
    return provideDeviceAccountsFeatureApi(module, dependenciesProvider.get());
  }

  public static DeviceAccountsFeatureApi provideDeviceAccountsFeatureApi(DeviceAccountsModule instance,
      DeviceAccountsFeatureDependencies dependencies) {
    // checkNotNullFromProvides throws NullPointerException if the module's build method returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.buildDeviceAccountsFeatureApi(dependencies));
  }
}

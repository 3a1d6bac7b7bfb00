/*
 * Supplies DeviceInfoFeatureApi. get() resolves DeviceInfoFeatureDependencies and passes them to
 * DeviceInfoModule.buildDeviceInfoFeatureApi. The static method keeps a provide-style name, while
 * the module method it calls is a build method.
 */
package com.bratevan.net.di.appscope.module;

import belrevia.feature.device_info.api.domain.DeviceInfoFeatureApi;
import belrevia.feature.device_info.impl.di.DeviceInfoFeatureDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceInfoModule_ProvideDeviceInfoFeatureApiFactory implements Factory<DeviceInfoFeatureApi> {
  private final DeviceInfoModule module;

  private final Provider<DeviceInfoFeatureDependencies> dependenciesProvider;

  public DeviceInfoModule_ProvideDeviceInfoFeatureApiFactory(DeviceInfoModule module,
      Provider<DeviceInfoFeatureDependencies> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public DeviceInfoFeatureApi get() {
    // Each call resolves the dependencies anew. This class retains no API instance between calls.
    return provideDeviceInfoFeatureApi(module, dependenciesProvider.get());
  }

  public static DeviceInfoFeatureApi provideDeviceInfoFeatureApi(DeviceInfoModule instance,
      DeviceInfoFeatureDependencies dependencies) {
    // checkNotNullFromProvides throws NullPointerException when the build method returns null.
    return Preconditions.checkNotNullFromProvides(instance.buildDeviceInfoFeatureApi(dependencies));
  }
}

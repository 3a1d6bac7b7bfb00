/*
 * Builds the device-info component from a module it creates itself, and answers
 * deviceInfoRepository by asking that module on each call. The builder takes a
 * DeviceInfoFeatureDependencies instance, and build() requires it to have been set.
 */
package belrevia.feature.device_info.impl.di;

import belrevia.feature.device_info.api.domain.DeviceInfoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * DeviceInfoFeatureComponent over its module: a repository on each call.
 */
@DaggerGenerated
public final class DaggerDeviceInfoFeatureComponent extends DeviceInfoFeatureComponent {
  private final DeviceInfoFeatureModule deviceInfoFeatureModule;

  private DaggerDeviceInfoFeatureComponent(DeviceInfoFeatureModule deviceInfoFeatureModule) {
    this.deviceInfoFeatureModule = deviceInfoFeatureModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public DeviceInfoRepository deviceInfoRepository() {
    // The module's object expression makes a fresh anonymous repository on every call.
    return deviceInfoFeatureModule.provideDeviceInfoRepository();
  }

  public static final class Builder {
    private DeviceInfoFeatureModule deviceInfoFeatureModule;

    private DeviceInfoFeatureDependencies deviceInfoFeatureDependencies;

    private Builder() {
    }

    public Builder deviceInfoFeatureDependencies(DeviceInfoFeatureDependencies deviceInfoFeatureDependencies) {
      // Rejects null at once with NullPointerException.
      this.deviceInfoFeatureDependencies = Preconditions.checkNotNull(deviceInfoFeatureDependencies);
      return this;
    }

    public DeviceInfoFeatureComponent build() {
      // The builder offers no module setter, so a new module is always created here.
      if (deviceInfoFeatureModule == null) {
        this.deviceInfoFeatureModule = new DeviceInfoFeatureModule();
      }
      // Throws IllegalStateException when deviceInfoFeatureDependencies(...) was never called.
      Preconditions.checkBuilderRequirement(deviceInfoFeatureDependencies, DeviceInfoFeatureDependencies.class);
      return new DaggerDeviceInfoFeatureComponent(deviceInfoFeatureModule);
    }
  }
}

/*
 * Builds the device-accounts component from a DeviceAccountsFeatureDependencies instance and a
 * module it makes itself. It answers getAccountsDataSource by passing the dependencies' context
 * and activity-manager data source to the module. build() fails unless the dependencies were set.
 */
package belrevia.feature.device_accounts.impl.di;

import belrevia.feature.device_accounts.api.domain.AccountsDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * DeviceAccountsFeatureComponent over its dependencies: a new data source on each call.
 */
@DaggerGenerated
public final class DaggerDeviceAccountsFeatureComponent extends DeviceAccountsFeatureComponent {
  private final DeviceAccountsFeatureModule deviceAccountsFeatureModule;

  private final DeviceAccountsFeatureDependencies deviceAccountsFeatureDependencies;

  private DaggerDeviceAccountsFeatureComponent(DeviceAccountsFeatureModule deviceAccountsFeatureModule,
      DeviceAccountsFeatureDependencies deviceAccountsFeatureDependencies) {
    this.deviceAccountsFeatureModule = deviceAccountsFeatureModule;
    this.deviceAccountsFeatureDependencies = deviceAccountsFeatureDependencies;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AccountsDataSource getAccountsDataSource() {
    // Both dependencies are read again on every call and checked. A null from either getter throws
    // NullPointerException here instead of reaching the module.
    return deviceAccountsFeatureModule.provideAccountsDataSource(
        Preconditions.checkNotNullFromComponent(deviceAccountsFeatureDependencies.getContext()),
        Preconditions.checkNotNullFromComponent(deviceAccountsFeatureDependencies.getActivityManagerDataSource()));
  }

  public static final class Builder {
    private DeviceAccountsFeatureModule deviceAccountsFeatureModule;

    private DeviceAccountsFeatureDependencies deviceAccountsFeatureDependencies;

    private Builder() {
    }

    public Builder deviceAccountsFeatureDependencies(DeviceAccountsFeatureDependencies deviceAccountsFeatureDependencies) {
      // A null argument is rejected at once with NullPointerException, before build() runs.
      this.deviceAccountsFeatureDependencies = Preconditions.checkNotNull(deviceAccountsFeatureDependencies);
      return this;
    }

    public DeviceAccountsFeatureComponent build() {
      // The builder has no module setter, so build() always creates a new module here.
      if (deviceAccountsFeatureModule == null) {
        this.deviceAccountsFeatureModule = new DeviceAccountsFeatureModule();
      }
      // Throws IllegalStateException if deviceAccountsFeatureDependencies(...) was never called.
      Preconditions.checkBuilderRequirement(deviceAccountsFeatureDependencies, DeviceAccountsFeatureDependencies.class);
      return new DaggerDeviceAccountsFeatureComponent(deviceAccountsFeatureModule, deviceAccountsFeatureDependencies);
    }
  }
}

/*
 * Builds DeviceAccountsFeatureDependencies from a Context through
 * DeviceAccountsModule.provideDeviceAccountsFeatureDependencies. Its result is the type the
 * DeviceAccountsFeatureApi factory takes from its own provider.
 */
package com.bratevan.net.di.appscope.module;

import android.content.Context;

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
public final class DeviceAccountsModule_ProvideDeviceAccountsFeatureDependenciesFactory implements Factory<DeviceAccountsFeatureDependencies> {
  private final DeviceAccountsModule module;

  private final Provider<Context> contextProvider;

  public DeviceAccountsModule_ProvideDeviceAccountsFeatureDependenciesFactory(
      DeviceAccountsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceAccountsFeatureDependencies get() {
    // The Context is pulled at call time, not in the constructor, and each get() runs the module
    // method again.
    return provideDeviceAccountsFeatureDependencies(module, contextProvider.get());
  }

  public static DeviceAccountsFeatureDependencies provideDeviceAccountsFeatureDependencies(
      DeviceAccountsModule instance, Context context) {
    // A null return raises NullPointerException here, before the dependencies can reach the API
    // builder.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceAccountsFeatureDependencies(context));
  }
}

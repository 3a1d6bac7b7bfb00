/*
 * Supplies LocationFeatureApi. get() resolves LocationDependencies from dependenciesProvider and
 * passes them to LocationModule.provideLocationFeatureApi. The factory stores only the module and
 * the provider, so it builds through the module on every call.
 */
package com.bratevan.net.di.appscope.module;

import belrevia.feature.location.api.LocationFeatureApi;
import belrevia.feature.location.impl.di.LocationDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationModule_ProvideLocationFeatureApiFactory implements Factory<LocationFeatureApi> {
  private final LocationModule module;

  private final Provider<LocationDependencies> dependenciesProvider;

  public LocationModule_ProvideLocationFeatureApiFactory(LocationModule module,
      Provider<LocationDependencies> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public LocationFeatureApi get() {
    // No instance is cached here, so each get() resolves the dependencies and calls the module
    // again.
    return provideLocationFeatureApi(module, dependenciesProvider.get());
  }

  public static LocationFeatureApi provideLocationFeatureApi(LocationModule instance,
      LocationDependencies dependencies) {
    // A null API from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationFeatureApi(dependencies));
  }
}

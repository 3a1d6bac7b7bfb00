/*
 * Builds LocationDependencies from a Context through LocationModule.provideLocationDependencies.
 * Its output is the type the LocationFeatureApi factory requests from its own provider.
 */
package com.bratevan.net.di.appscope.module;

import android.content.Context;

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
public final class LocationModule_ProvideLocationDependenciesFactory implements Factory<LocationDependencies> {
  private final LocationModule module;

  private final Provider<Context> contextProvider;

  public LocationModule_ProvideLocationDependenciesFactory(LocationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationDependencies get() {
    // The Context is fetched at call time, and each get() invokes the module again.
    return provideLocationDependencies(module, contextProvider.get());
  }

  public static LocationDependencies provideLocationDependencies(LocationModule instance,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationDependencies(context));
  }
}

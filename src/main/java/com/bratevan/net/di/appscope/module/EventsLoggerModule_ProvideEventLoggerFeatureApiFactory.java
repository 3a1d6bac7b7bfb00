/*
 * Supplies EventsLoggerFeatureApi. get() resolves EventsLoggerFeatureDependencies and passes them
 * to EventsLoggerModule.createEventsLoggerFeatureApi. The static method here is named
 * provideEventLoggerFeatureApi, while the module side uses a create method, so the two names
 * differ.
 */
package com.bratevan.net.di.appscope.module;

import belrevia.feature.event_logging.api.EventsLoggerFeatureApi;
import belrevia.feature.event_logging.impl.di.EventsLoggerFeatureDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventsLoggerModule_ProvideEventLoggerFeatureApiFactory implements Factory<EventsLoggerFeatureApi> {
  private final EventsLoggerModule module;

  private final Provider<EventsLoggerFeatureDependencies> dependenciesProvider;

  public EventsLoggerModule_ProvideEventLoggerFeatureApiFactory(EventsLoggerModule module,
      Provider<EventsLoggerFeatureDependencies> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public EventsLoggerFeatureApi get() {
    // The dependencies are resolved on every call, and no API instance is held between calls.
    return provideEventLoggerFeatureApi(module, dependenciesProvider.get());
  }

  public static EventsLoggerFeatureApi provideEventLoggerFeatureApi(EventsLoggerModule instance,
      EventsLoggerFeatureDependencies dependencies) {
    // checkNotNullFromProvides throws NullPointerException if createEventsLoggerFeatureApi returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.createEventsLoggerFeatureApi(dependencies));
  }
}

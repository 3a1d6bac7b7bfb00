/*
 * Builds EventsLoggerFeatureDependencies from three inputs: a Context, a DispatchersProvider and
 * an ApplicationCoroutineScope. get() resolves the three providers and passes the values, with the
 * stored module, to EventsLoggerModule.provideEventsLoggerFeatureDependencies. The result is the
 * type the EventsLoggerFeatureApi factory takes.
 */
package com.bratevan.net.di.appscope.module;

import android.content.Context;

import belrevia.core.utils.DispatchersProvider;
import belrevia.core.utils.coroutine.ApplicationCoroutineScope;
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
public final class EventsLoggerModule_ProvideEventsLoggerFeatureDependenciesFactory implements Factory<EventsLoggerFeatureDependencies> {
  private final EventsLoggerModule module;

  private final Provider<Context> contextProvider;

  /**
   * The field is named dispatchersProvider, but it is a dagger Provider wrapping a
   * DispatchersProvider. Calling get() on it yields the DispatchersProvider instance itself.
   */
  private final Provider<DispatchersProvider> dispatchersProvider;

  private final Provider<ApplicationCoroutineScope> coroutineScopeProvider;

  public EventsLoggerModule_ProvideEventsLoggerFeatureDependenciesFactory(EventsLoggerModule module,
      Provider<Context> contextProvider, Provider<DispatchersProvider> dispatchersProvider,
      Provider<ApplicationCoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public EventsLoggerFeatureDependencies get() {
    // Providers are queried left to right: Context, dispatchers, then coroutine scope. An
    // exception from one stops the rest and skips the module call.
    return provideEventsLoggerFeatureDependencies(module, contextProvider.get(), dispatchersProvider.get(), coroutineScopeProvider.get());
  }

  public static EventsLoggerFeatureDependencies provideEventsLoggerFeatureDependencies(
      EventsLoggerModule instance, Context context, DispatchersProvider dispatchers,
      ApplicationCoroutineScope coroutineScope) {
    // The values are passed positionally in the module method's order. A null result becomes
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEventsLoggerFeatureDependencies(context, dispatchers, coroutineScope));
  }
}

/*
 * Produces AnalyticsDependencies by giving AnalyticsModule a Context and a DispatchersProvider on
 * each get(). The type it yields is the input type of the into-map factory in this package, which
 * rewraps such a value as BaseDependencies.
 */
package com.bratevan.net.di.appscope.module;

import android.content.Context;

import belrevia.core.utils.DispatchersProvider;
import belrevia.feature.event_logging.impl.presentation.analytics.di.AnalyticsDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AnalyticsModule_ProvideAnalyticsDependenciesFactory implements Factory<AnalyticsDependencies> {
  private AnalyticsModule module;

  private Provider<Context> contextProvider;

  private Provider<DispatchersProvider> dispatchersProvider;

  public AnalyticsModule_ProvideAnalyticsDependenciesFactory(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<DispatchersProvider> dispatchersProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public AnalyticsDependencies get() {
    // Java evaluates arguments left to right, so the Context provider is queried before the
    // dispatchers provider. If the first one throws, the second is never asked.
    return provideAnalyticsDependencies(module, contextProvider.get(), dispatchersProvider.get());
  }

  public static AnalyticsDependencies provideAnalyticsDependencies(AnalyticsModule instance,
      Context context, DispatchersProvider dispatchersProvider) {
    // A null from the module's provideAnalyticsDependencies raises NullPointerException here
    // instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsDependencies(context, dispatchersProvider));
  }
}

/*
 * Exposes an AnalyticsDependencies value under the wider BaseDependencies type. get() pulls the
 * analytics dependencies from its provider and passes them to the module, whose result must be
 * non-null.
 */
package com.bratevan.net.di.appscope.module;

import com.bratevan.module_injector.BaseDependencies;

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
public final class AnalyticsModule_ProvideAnalyticsDependenciesIntoMapFactory implements Factory<BaseDependencies> {
  private AnalyticsModule module;

  private Provider<AnalyticsDependencies> analyticsDependenciesProvider;

  public AnalyticsModule_ProvideAnalyticsDependenciesIntoMapFactory(AnalyticsModule module,
      Provider<AnalyticsDependencies> analyticsDependenciesProvider) {
    this.module = module;
    this.analyticsDependenciesProvider = analyticsDependenciesProvider;
  }

  @Override
  public BaseDependencies get() {
    return provideAnalyticsDependenciesIntoMap(module, analyticsDependenciesProvider.get());
  }

  public static BaseDependencies provideAnalyticsDependenciesIntoMap(AnalyticsModule instance,
      AnalyticsDependencies analyticsDependencies) {
    // The module method called is provideBaseDependencies, not a method named like this helper, so
    // search the module for that name when changing the conversion. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBaseDependencies(analyticsDependencies));
  }
}

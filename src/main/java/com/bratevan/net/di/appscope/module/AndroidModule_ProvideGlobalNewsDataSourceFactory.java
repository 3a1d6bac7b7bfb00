/*
 * Returns AndroidModule's GlobalNewsDataSource, needing no input besides the module itself. The
 * event-logging data source factory in this package takes this type as an input.
 */
package com.bratevan.net.di.appscope.module;

import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AndroidModule_ProvideGlobalNewsDataSourceFactory implements Factory<GlobalNewsDataSource> {
  private AndroidModule module;

  public AndroidModule_ProvideGlobalNewsDataSourceFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public GlobalNewsDataSource get() {
    return provideGlobalNewsDataSource(module);
  }

  public static GlobalNewsDataSource provideGlobalNewsDataSource(AndroidModule instance) {
    // Each call invokes the module again, and a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGlobalNewsDataSource());
  }
}

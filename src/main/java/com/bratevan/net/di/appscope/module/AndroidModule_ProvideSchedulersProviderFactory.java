/*
 * Returns AndroidModule's SchedulersProvider, needing nothing besides the module.
 */
package com.bratevan.net.di.appscope.module;

import belrevia.core.utils.SchedulersProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AndroidModule_ProvideSchedulersProviderFactory implements Factory<SchedulersProvider> {
  private AndroidModule module;

  public AndroidModule_ProvideSchedulersProviderFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public SchedulersProvider get() {
    return provideSchedulersProvider(module);
  }

  public static SchedulersProvider provideSchedulersProvider(AndroidModule instance) {
    // Each call invokes the module again, and a null SchedulersProvider throws
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulersProvider());
  }
}

/*
 * Provides the fragment the GuestsUIModule was made with; every get() returns that same instance,
 * checked non-null, so all dependants share one fragment.
 */
package com.bratevan.net.di.main.guests;

import com.bratevan.net.presentation.main.guests.GuestsFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * GuestsUIModule.fragment() as a provider.
 */
@DaggerGenerated
public final class GuestsUIModule_FragmentFactory implements Factory<GuestsFragment> {
  private final GuestsUIModule module;

  public GuestsUIModule_FragmentFactory(GuestsUIModule module) {
    this.module = module;
  }

  @Override
  public GuestsFragment get() {
    return Preconditions.checkNotNullFromProvides(module.fragment());
  }

  public static GuestsUIModule_FragmentFactory create(GuestsUIModule module) {
    return new GuestsUIModule_FragmentFactory(module);
  }
}

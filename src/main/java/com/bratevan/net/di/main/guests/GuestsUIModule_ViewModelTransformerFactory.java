/*
 * Provides the guests ViewModelTransformer by calling GuestsUIModule.viewModelTransformer() on
 * each get(); that call builds a new transformer from the fragment's context and throws if the
 * fragment is not yet attached.
 */
package com.bratevan.net.di.main.guests;

import com.bratevan.net.presentation.main.guests.ViewModelTransformer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * GuestsUIModule.viewModelTransformer() as a provider.
 */
@DaggerGenerated
public final class GuestsUIModule_ViewModelTransformerFactory implements Factory<ViewModelTransformer> {
  private final GuestsUIModule module;

  public GuestsUIModule_ViewModelTransformerFactory(GuestsUIModule module) {
    this.module = module;
  }

  @Override
  public ViewModelTransformer get() {
    return Preconditions.checkNotNullFromProvides(module.viewModelTransformer());
  }

  public static GuestsUIModule_ViewModelTransformerFactory create(GuestsUIModule module) {
    return new GuestsUIModule_ViewModelTransformerFactory(module);
  }
}

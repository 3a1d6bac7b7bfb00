/*
 * Provides a NewsListener through GuestsUIModule.newsListener(); since that method constructs a
 * listener on every call, each get() returns a fresh one bound to the module's fragment.
 */
package com.bratevan.net.di.main.guests;

import com.bratevan.net.presentation.main.guests.NewsListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * GuestsUIModule.newsListener() as a provider.
 */
@DaggerGenerated
public final class GuestsUIModule_NewsListenerFactory implements Factory<NewsListener> {
  private final GuestsUIModule module;

  public GuestsUIModule_NewsListenerFactory(GuestsUIModule module) {
    this.module = module;
  }

  @Override
  public NewsListener get() {
    return Preconditions.checkNotNullFromProvides(module.newsListener());
  }

  public static GuestsUIModule_NewsListenerFactory create(GuestsUIModule module) {
    return new GuestsUIModule_NewsListenerFactory(module);
  }
}

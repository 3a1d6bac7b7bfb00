/*
 * Wraps GuestsUIModule.bindingsFactory as a Provider. It holds the module and one provider per
 * argument. Each get() asks the four providers in the order view, feature, transformer, listener,
 * then calls the module with the results. Nothing is cached, so each get() yields a new
 * BindingsFactory, and the inputs are shared only if their own providers cache them.
 */
package com.bratevan.net.di.main.guests;

import com.bratevan.net.features.main.guests.GuestsFeature;
import com.bratevan.net.presentation.main.guests.BindingsFactory;
import com.bratevan.net.presentation.main.guests.GuestsFragment;
import com.bratevan.net.presentation.main.guests.NewsListener;
import com.bratevan.net.presentation.main.guests.ViewModelTransformer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * GuestsUIModule.bindingsFactory(...) as a provider, over the providers of its four inputs.
 */
@DaggerGenerated
public final class GuestsUIModule_BindingsFactoryFactory implements Factory<BindingsFactory> {
  private final GuestsUIModule module;

  private final Provider<GuestsFragment> viewProvider;

  private final Provider<GuestsFeature> featureProvider;

  private final Provider<ViewModelTransformer> viewModelTransformerProvider;

  private final Provider<NewsListener> newsListenerProvider;

  public GuestsUIModule_BindingsFactoryFactory(GuestsUIModule module, Provider<GuestsFragment> viewProvider,
      Provider<GuestsFeature> featureProvider, Provider<ViewModelTransformer> viewModelTransformerProvider,
      Provider<NewsListener> newsListenerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.featureProvider = featureProvider;
    this.viewModelTransformerProvider = viewModelTransformerProvider;
    this.newsListenerProvider = newsListenerProvider;
  }

  @Override
  public BindingsFactory get() {
    // checkNotNullFromProvides throws a NullPointerException if the module method hands back null
    // instead of passing it on.
    return Preconditions.checkNotNullFromProvides(module.bindingsFactory(viewProvider.get(), featureProvider.get(),
        viewModelTransformerProvider.get(), newsListenerProvider.get()));
  }

  /**
   * create() only stores its arguments and calls none of the providers, so nothing is built until
   * the first get().
   */
  public static GuestsUIModule_BindingsFactoryFactory create(GuestsUIModule module, Provider<GuestsFragment> viewProvider,
      Provider<GuestsFeature> featureProvider, Provider<ViewModelTransformer> viewModelTransformerProvider,
      Provider<NewsListener> newsListenerProvider) {
    return new GuestsUIModule_BindingsFactoryFactory(module, viewProvider, featureProvider, viewModelTransformerProvider, newsListenerProvider);
  }
}

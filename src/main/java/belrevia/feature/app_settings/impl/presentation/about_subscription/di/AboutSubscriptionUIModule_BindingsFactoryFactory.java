/*
 * Supplies a BindingsFactory by taking four dependencies from providers and handing them to the
 * module's provideBindingsFactory method. On each call, get() obtains the fragment, feature,
 * transformer and listener in that order and keeps nothing between calls, so any caching comes
 * from the providers themselves. The static provideBindingsFactory can be called directly with
 * objects already in hand and applies the same null check. create() only wraps the given module
 * and providers.
 */
package belrevia.feature.app_settings.impl.presentation.about_subscription.di;

import belrevia.feature.app_settings.impl.domain.about_subscription.AboutSubscriptionFeature;
import belrevia.feature.app_settings.impl.presentation.about_subscription.AboutSubscriptionFragment;
import belrevia.feature.app_settings.impl.presentation.about_subscription.BindingsFactory;
import belrevia.feature.app_settings.impl.presentation.about_subscription.NewsListener;
import belrevia.feature.app_settings.impl.presentation.about_subscription.ViewModelTransformer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AboutSubscriptionUIModule_BindingsFactoryFactory implements Factory<BindingsFactory> {
  /**
   * The module whose provideBindingsFactory builds the result; it is stored as given and never
   * replaced.
   */
  private final AboutSubscriptionUIModule module;

  private final Provider<AboutSubscriptionFragment> fragmentProvider;

  private final Provider<AboutSubscriptionFeature> featureProvider;

  private final Provider<ViewModelTransformer> transformerProvider;

  private final Provider<NewsListener> listenerProvider;

  public AboutSubscriptionUIModule_BindingsFactoryFactory(AboutSubscriptionUIModule module,
      Provider<AboutSubscriptionFragment> fragmentProvider,
      Provider<AboutSubscriptionFeature> featureProvider,
      Provider<ViewModelTransformer> transformerProvider, Provider<NewsListener> listenerProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.featureProvider = featureProvider;
    this.transformerProvider = transformerProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public BindingsFactory get() {
    // Each get() asks every provider again, so a provider without caching yields fresh objects for
    // each BindingsFactory.
    return provideBindingsFactory(module, fragmentProvider.get(), featureProvider.get(), transformerProvider.get(), listenerProvider.get());
  }

  public static BindingsFactory provideBindingsFactory(AboutSubscriptionUIModule instance,
      AboutSubscriptionFragment fragment, AboutSubscriptionFeature feature,
      ViewModelTransformer transformer, NewsListener listener) {
    // A null from the module method is never returned: the Dagger check throws a
    // NullPointerException instead.
    return Preconditions.checkNotNullFromProvides(instance.provideBindingsFactory(fragment, feature, transformer, listener));
  }

  /**
   * No null checks on the arguments happen here, so a null module fails only later, when get()
   * runs.
   */
  public static AboutSubscriptionUIModule_BindingsFactoryFactory create(
      AboutSubscriptionUIModule module,
      Provider<AboutSubscriptionFragment> fragmentProvider,
      Provider<AboutSubscriptionFeature> featureProvider,
      Provider<ViewModelTransformer> transformerProvider,
      Provider<NewsListener> listenerProvider) {
    return new AboutSubscriptionUIModule_BindingsFactoryFactory(module, fragmentProvider, featureProvider, transformerProvider, listenerProvider);
  }
}

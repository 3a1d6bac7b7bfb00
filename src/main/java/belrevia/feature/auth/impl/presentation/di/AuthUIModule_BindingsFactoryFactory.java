/*
 * Supplies the auth screen's BindingsFactory by pulling five inputs from providers and passing
 * them, with the module, to provideBindingsFactory. The inputs are the fragment, LoginFeature,
 * transformer, news listener and route listener. It follows the same pattern as the subscription
 * screen's version but adds a RouteListener. Each get() takes a value from all five providers in
 * argument order and keeps no result. The static method applies a non-null check to what the
 * module returns.
 */
package belrevia.feature.auth.impl.presentation.di;

import belrevia.feature.auth.impl.domain.business.LoginFeature;
import belrevia.feature.auth.impl.presentation.AuthFragment;
import belrevia.feature.auth.impl.presentation.BindingsFactory;
import belrevia.feature.auth.impl.presentation.NewsListener;
import belrevia.feature.auth.impl.presentation.RouteListener;
import belrevia.feature.auth.impl.presentation.ViewModelTransformer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AuthUIModule_BindingsFactoryFactory implements Factory<BindingsFactory> {
  private final AuthUIModule module;

  private final Provider<AuthFragment> fragmentProvider;

  private final Provider<LoginFeature> featureProvider;

  private final Provider<ViewModelTransformer> transformerProvider;

  private final Provider<NewsListener> listenerProvider;

  /**
   * This is the only input absent from the subscription screen's counterpart; it is passed last to
   * the module method.
   */
  private final Provider<RouteListener> routeListenerProvider;

  public AuthUIModule_BindingsFactoryFactory(AuthUIModule module,
      Provider<AuthFragment> fragmentProvider, Provider<LoginFeature> featureProvider,
      Provider<ViewModelTransformer> transformerProvider, Provider<NewsListener> listenerProvider,
      Provider<RouteListener> routeListenerProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.featureProvider = featureProvider;
    this.transformerProvider = transformerProvider;
    this.listenerProvider = listenerProvider;
    this.routeListenerProvider = routeListenerProvider;
  }

  @Override
  public BindingsFactory get() {
    // The providers are called left to right, so the fragment is obtained before the feature and
    // listeners. If any one throws, the call stops before the module is reached.
    return provideBindingsFactory(module, fragmentProvider.get(), featureProvider.get(), transformerProvider.get(), listenerProvider.get(), routeListenerProvider.get());
  }

  public static BindingsFactory provideBindingsFactory(AuthUIModule instance,
      AuthFragment fragment, LoginFeature feature, ViewModelTransformer transformer,
      NewsListener listener, RouteListener routeListener) {
    // A null from the module throws a NullPointerException here instead of reaching the fragment.
    return Preconditions.checkNotNullFromProvides(instance.provideBindingsFactory(fragment, feature, transformer, listener, routeListener));
  }

  public static AuthUIModule_BindingsFactoryFactory create(AuthUIModule module,
      Provider<AuthFragment> fragmentProvider, Provider<LoginFeature> featureProvider,
      Provider<ViewModelTransformer> transformerProvider, Provider<NewsListener> listenerProvider,
      Provider<RouteListener> routeListenerProvider) {
    return new AuthUIModule_BindingsFactoryFactory(module, fragmentProvider, featureProvider, transformerProvider, listenerProvider, routeListenerProvider);
  }
}

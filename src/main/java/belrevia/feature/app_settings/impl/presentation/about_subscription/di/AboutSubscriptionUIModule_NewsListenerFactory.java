/*
 * Turns the module's provideNewsListener method into a Factory, so the NewsListener can be
 * supplied wherever a Provider of it is taken, such as the listener argument of the bindings
 * factory.
 */
package belrevia.feature.app_settings.impl.presentation.about_subscription.di;

import belrevia.feature.app_settings.impl.presentation.about_subscription.NewsListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AboutSubscriptionUIModule_NewsListenerFactory implements Factory<NewsListener> {
  private final AboutSubscriptionUIModule module;

  public AboutSubscriptionUIModule_NewsListenerFactory(AboutSubscriptionUIModule module) {
    this.module = module;
  }

  @Override
  public NewsListener get() {
    return provideNewsListener(module);
  }

  public static AboutSubscriptionUIModule_NewsListenerFactory create(
      AboutSubscriptionUIModule module) {
    return new AboutSubscriptionUIModule_NewsListenerFactory(module);
  }

  public static NewsListener provideNewsListener(AboutSubscriptionUIModule instance) {
    // The module is called afresh on each get(), and whether the same listener comes back is up to
    // the module. A null result triggers a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNewsListener());
  }
}

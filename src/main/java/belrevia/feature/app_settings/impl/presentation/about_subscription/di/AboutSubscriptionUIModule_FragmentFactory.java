/*
 * Exposes the module's provideFragment result as a Factory. Anything asking for a Provider of
 * AboutSubscriptionFragment, such as the bindings factory's constructor, can be given this object.
 */
package belrevia.feature.app_settings.impl.presentation.about_subscription.di;

import belrevia.feature.app_settings.impl.presentation.about_subscription.AboutSubscriptionFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AboutSubscriptionUIModule_FragmentFactory implements Factory<AboutSubscriptionFragment> {
  private final AboutSubscriptionUIModule module;

  public AboutSubscriptionUIModule_FragmentFactory(AboutSubscriptionUIModule module) {
    this.module = module;
  }

  @Override
  public AboutSubscriptionFragment get() {
    return provideFragment(module);
  }

  public static AboutSubscriptionUIModule_FragmentFactory create(AboutSubscriptionUIModule module) {
    return new AboutSubscriptionUIModule_FragmentFactory(module);
  }

  public static AboutSubscriptionFragment provideFragment(AboutSubscriptionUIModule instance) {
    // The module is called and checked on every call; a null result makes the Dagger check throw a
    // NullPointerException instead of returning.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment());
  }
}

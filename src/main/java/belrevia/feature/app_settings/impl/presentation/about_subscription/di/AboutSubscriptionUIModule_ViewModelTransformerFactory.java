/*
 * Wraps the module's provideViewModelTransformer method as a Factory for ViewModelTransformer.
 * This matches the Provider of ViewModelTransformer that the bindings factory's constructor takes.
 */
package belrevia.feature.app_settings.impl.presentation.about_subscription.di;

import belrevia.feature.app_settings.impl.presentation.about_subscription.ViewModelTransformer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AboutSubscriptionUIModule_ViewModelTransformerFactory implements Factory<ViewModelTransformer> {
  private final AboutSubscriptionUIModule module;

  public AboutSubscriptionUIModule_ViewModelTransformerFactory(AboutSubscriptionUIModule module) {
    this.module = module;
  }

  @Override
  public ViewModelTransformer get() {
    return provideViewModelTransformer(module);
  }

  public static AboutSubscriptionUIModule_ViewModelTransformerFactory create(
      AboutSubscriptionUIModule module) {
    return new AboutSubscriptionUIModule_ViewModelTransformerFactory(module);
  }

  public static ViewModelTransformer provideViewModelTransformer(
      AboutSubscriptionUIModule instance) {
    // The static form lets callers holding a module reach the transformer without a factory
    // object. The same non-null check applies, throwing a NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelTransformer());
  }
}

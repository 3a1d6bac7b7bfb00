/*
 * Builds the screen's graph from a UI module and a feature component, both required by the
 * builder, and fills the fragment's bindings factory on inject. The bindings factory, the
 * transformer and the listener are each made at most once per component instance. The feature is
 * read from the feature component when the bindings factory is first made.
 */
package belrevia.feature.app_settings.impl.presentation.about_subscription.di;

import belrevia.feature.app_settings.impl.domain.about_subscription.di.AboutSubscriptionFeatureComponent;
import belrevia.feature.app_settings.impl.presentation.about_subscription.AboutSubscriptionFragment;
import belrevia.feature.app_settings.impl.presentation.about_subscription.AboutSubscriptionFragment_MembersInjector;
import belrevia.feature.app_settings.impl.presentation.about_subscription.BindingsFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Written by hand in the form Dagger gives its components (no annotation processor runs): the UI
 * module's factories, the feature from the feature-scoped component.
 */
public final class DaggerAboutSubscriptionUIComponent implements AboutSubscriptionUIComponent {
  /**
   * Memoized with DoubleCheck, so every inject on this component hands out the same
   * BindingsFactory, and nothing is built until the first inject.
   */
  private final Provider<BindingsFactory> bindingsFactoryProvider;

  private DaggerAboutSubscriptionUIComponent(AboutSubscriptionUIModule module,
      AboutSubscriptionFeatureComponent featureComponent) {
    // The method reference acts as the feature's provider. The fragment factory is not memoized,
    // but provideFragment returns the same fragment each time.
    this.bindingsFactoryProvider = DoubleCheck.provider(AboutSubscriptionUIModule_BindingsFactoryFactory.create(
        module,
        AboutSubscriptionUIModule_FragmentFactory.create(module),
        featureComponent::getFeature,
        DoubleCheck.provider(AboutSubscriptionUIModule_ViewModelTransformerFactory.create(module)),
        DoubleCheck.provider(AboutSubscriptionUIModule_NewsListenerFactory.create(module))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(AboutSubscriptionFragment fragment) {
    // The first call runs the module's provide methods, so the fragment must already have a
    // context here (see provideViewModelTransformer).
    AboutSubscriptionFragment_MembersInjector.injectBindingsFactory(fragment, bindingsFactoryProvider.get());
  }

  public static final class Builder {
    private AboutSubscriptionUIModule aboutSubscriptionUIModule;

    private AboutSubscriptionFeatureComponent aboutSubscriptionFeatureComponent;

    private Builder() {
    }

    public Builder aboutSubscriptionUIModule(AboutSubscriptionUIModule module) {
      // A null module fails here with a NullPointerException rather than at build.
      this.aboutSubscriptionUIModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder aboutSubscriptionFeatureComponent(AboutSubscriptionFeatureComponent component) {
      this.aboutSubscriptionFeatureComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public AboutSubscriptionUIComponent build() {
      // If either part was never set, build throws IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(aboutSubscriptionUIModule, AboutSubscriptionUIModule.class);
      Preconditions.checkBuilderRequirement(aboutSubscriptionFeatureComponent, AboutSubscriptionFeatureComponent.class);
      return new DaggerAboutSubscriptionUIComponent(aboutSubscriptionUIModule, aboutSubscriptionFeatureComponent);
    }
  }
}

/*
 * Wires a ProfileFragment with its dependencies. The Builder collects a ProfileUIModule and a
 * ProfileComponent, build checks that both are set, and initialize turns the module factories into
 * providers once per component. The bindings factory provider combines the fragment factory, the
 * feature taken from ProfileComponent, the view model transformer and the news listener. inject
 * then fills the fragment's bindings factory, popup starter, app routing and promo router.
 */
package com.bratevan.net.di.main.profile;

import com.bratevan.net.di.featuresscope.profile.ProfileComponent;
import com.bratevan.net.features.main.profile.ProfileFeature;
import com.bratevan.net.presentation.main.profile.BindingsFactory;
import com.bratevan.net.presentation.main.profile.ProfileFragment;
import com.bratevan.net.presentation.main.profile.ProfileFragment_MembersInjector;

import belrevia.core.utils.di.general.FragmentModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProfileUIComponent implements ProfileUIComponent {
  private ProfileUIModule_ProfileFragmentFactory profileFragmentFactory;

  private ProfileFeatureProvider profileFeatureProvider;

  private Provider viewModelTransformerProvider;

  private Provider newsListenerProvider;

  private Provider bindingsFactoryProvider;

  private ProfileComponent component;

  private DaggerProfileUIComponent(Builder builder) {
    // Kept for inject, which reads the popup starter, app routing and promo router straight from
    // the parent component on each call.
    this.component = builder.component;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.profileFragmentFactory = ProfileUIModule_ProfileFragmentFactory.create(builder.module);
    this.profileFeatureProvider = new ProfileFeatureProvider(builder.component);
    // DoubleCheck memoizes the transformer, the news listener and the bindings factory, so each is
    // created at most once per component instance and then reused.
    this.viewModelTransformerProvider = DoubleCheck.provider(ProfileUIModule_ViewModelTransformerFactory.create(builder.module));
    this.newsListenerProvider = DoubleCheck.provider(ProfileUIModule_NewsListenerFactory.create(builder.module));
    // The providers built above are passed in, so they must be assigned before this line. The
    // feature provider asks the component again on each get, while the other three providers are
    // memoized.
    this.bindingsFactoryProvider = DoubleCheck.provider(ProfileUIModule_BindingsFactoryFactory.create(builder.module, profileFragmentFactory, profileFeatureProvider, viewModelTransformerProvider, newsListenerProvider));
  }

  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    // All fragments injected by one component share the same BindingsFactory because its provider
    // is memoized.
    ProfileFragment_MembersInjector.injectBindingsFactory(instance, (BindingsFactory) bindingsFactoryProvider.get());
    // Each non-null check turns a null from the parent component into an immediate failure with
    // this message.
    ProfileFragment_MembersInjector.injectPopupStarter(instance, Preconditions.checkNotNull(component.providePopupStarter(), "Cannot return null from a non-@Nullable component method"));
    ProfileFragment_MembersInjector.injectAppRouting(instance, Preconditions.checkNotNull(component.provideAppRouting(), "Cannot return null from a non-@Nullable component method"));
    ProfileFragment_MembersInjector.injectPromoRouter(instance, Preconditions.checkNotNull(component.providePromoRouter(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(ProfileFragment fragment) {
    injectProfileFragment(fragment);
  }

  public static final class Builder {
    private ProfileUIModule module;

    private ProfileComponent component;

    private Builder() {
    }

    public ProfileUIComponent build() {
      // Both the module and the component are required; a missing one makes build throw before any
      // provider is created.
      Preconditions.checkBuilderRequirement(module, ProfileUIModule.class);
      Preconditions.checkBuilderRequirement(component, ProfileComponent.class);
      return new DaggerProfileUIComponent(this);
    }

    public Builder setFragmentModule(FragmentModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setProfileUIModule(ProfileUIModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setProfileComponent(ProfileComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  private static class ProfileFeatureProvider implements Provider<ProfileFeature> {
    private final ProfileComponent component;

    ProfileFeatureProvider(ProfileComponent component) {
      this.component = component;
    }

    @Override
    public ProfileFeature get() {
      // Asks the component on every get and fails on null; the result is not cached here.
      return Preconditions.checkNotNull(component.provideProfileFeature(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

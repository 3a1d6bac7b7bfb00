/*
 * This class builds the auth UI component from AuthUIModule and AuthFeatureComponent.
 * GlobalRouting and LoginFeature are read from the feature component. The BindingsFactory is
 * assembled from the module's factories, and inject hands both providers to the fragment's members
 * injector. The Builder requires both parts before build.
 */
package belrevia.feature.auth.impl.presentation.di;

import belrevia.core.routing.api.domain.GlobalRouting;
import belrevia.feature.auth.impl.di.AuthFeatureComponent;
import belrevia.feature.auth.impl.domain.business.LoginFeature;
import belrevia.feature.auth.impl.presentation.AuthFragment;
import belrevia.feature.auth.impl.presentation.AuthFragment_MembersInjector;
import belrevia.feature.auth.impl.presentation.BindingsFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * AuthUIComponent over AuthFeatureComponent: every binding is unscoped, so each inject builds a new
 * BindingsFactory (with its listeners) around the fragment.
 */
@DaggerGenerated
public final class DaggerAuthUIComponent implements AuthUIComponent {
  private final Provider<GlobalRouting> globalRoutingProvider;

  private final Provider<BindingsFactory> bindingsFactoryProvider;

  private DaggerAuthUIComponent(AuthUIModule authUIModule, AuthFeatureComponent authFeatureComponent) {
    // These providers ask the feature component again on each get and do not cache the result. A
    // null result throws at that point, rather than reaching the fragment.
    this.globalRoutingProvider = () -> Preconditions.checkNotNullFromComponent(authFeatureComponent.globalRouting());
    Provider<LoginFeature> loginFeatureProvider = () -> Preconditions.checkNotNullFromComponent(authFeatureComponent.loginFeature());
    this.bindingsFactoryProvider = AuthUIModule_BindingsFactoryFactory.create(authUIModule,
        AuthUIModule_ActivityFactory.create(authUIModule), loginFeatureProvider,
        AuthUIModule_ViewModelTransformerFactory.create(authUIModule),
        AuthUIModule_NewsListenerFactory.create(authUIModule),
        AuthUIModule_RouteListenerFactory.create(authUIModule));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(AuthFragment fragment) {
    // A new members injector is built on each call, and it writes GlobalRouting and a freshly
    // built BindingsFactory into the fragment.
    AuthFragment_MembersInjector.create(globalRoutingProvider, bindingsFactoryProvider).injectMembers(fragment);
  }

  public static final class Builder {
    private AuthUIModule authUIModule;

    private AuthFeatureComponent authFeatureComponent;

    private Builder() {
    }

    public Builder authUIModule(AuthUIModule authUIModule) {
      this.authUIModule = Preconditions.checkNotNull(authUIModule);
      return this;
    }

    public Builder authFeatureComponent(AuthFeatureComponent authFeatureComponent) {
      this.authFeatureComponent = Preconditions.checkNotNull(authFeatureComponent);
      return this;
    }

    public AuthUIComponent build() {
      // build fails with an exception naming the missing type if either setter was skipped. The
      // setters themselves already reject null.
      Preconditions.checkBuilderRequirement(authUIModule, AuthUIModule.class);
      Preconditions.checkBuilderRequirement(authFeatureComponent, AuthFeatureComponent.class);
      return new DaggerAuthUIComponent(authUIModule, authFeatureComponent);
    }
  }
}

/*
 * Fills an AuthFragment's globalRouting and bindingsFactory fields from two providers.
 * injectMembers takes the routing first, then the bindings factory, and writes each straight into
 * the fragment's field. The static inject methods let a caller set either field alone with an
 * object already in hand. Nothing is cached, so each injectMembers call asks both providers again.
 */
package belrevia.feature.auth.impl.presentation;

import belrevia.core.routing.api.domain.GlobalRouting;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class AuthFragment_MembersInjector implements MembersInjector<AuthFragment> {
  private final Provider<GlobalRouting> globalRoutingProvider;

  private final Provider<BindingsFactory> bindingsFactoryProvider;

  public AuthFragment_MembersInjector(Provider<GlobalRouting> globalRoutingProvider,
      Provider<BindingsFactory> bindingsFactoryProvider) {
    this.globalRoutingProvider = globalRoutingProvider;
    this.bindingsFactoryProvider = bindingsFactoryProvider;
  }

  public static MembersInjector<AuthFragment> create(Provider<GlobalRouting> globalRoutingProvider,
      Provider<BindingsFactory> bindingsFactoryProvider) {
    return new AuthFragment_MembersInjector(globalRoutingProvider, bindingsFactoryProvider);
  }

  @Override
  public void injectMembers(AuthFragment instance) {
    // Both fields are written directly, so they hold these values only after injectMembers runs.
    injectGlobalRouting(instance, globalRoutingProvider.get());
    injectBindingsFactory(instance, bindingsFactoryProvider.get());
  }

  public static void injectBindingsFactory(AuthFragment instance, BindingsFactory bindingsFactory) {
    instance.bindingsFactory = bindingsFactory;
  }

  public static void injectGlobalRouting(AuthFragment instance, GlobalRouting globalRouting) {
    instance.globalRouting = globalRouting;
  }
}

/*
 * Wraps the auth module's provideRouteListener as a Factory of RouteListener, the type taken as
 * the last input of the auth bindings factory.
 */
package belrevia.feature.auth.impl.presentation.di;

import belrevia.feature.auth.impl.presentation.RouteListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AuthUIModule_RouteListenerFactory implements Factory<RouteListener> {
  private final AuthUIModule module;

  public AuthUIModule_RouteListenerFactory(AuthUIModule module) {
    this.module = module;
  }

  @Override
  public RouteListener get() {
    return provideRouteListener(module);
  }

  public static AuthUIModule_RouteListenerFactory create(AuthUIModule module) {
    return new AuthUIModule_RouteListenerFactory(module);
  }

  public static RouteListener provideRouteListener(AuthUIModule instance) {
    // The module is consulted on each call and its result must be non-null, or the Dagger check
    // throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRouteListener());
  }
}

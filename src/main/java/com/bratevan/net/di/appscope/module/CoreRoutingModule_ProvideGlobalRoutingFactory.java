/*
 * Builds a GlobalRouting on request. It takes a Router from the injected provider and passes it to
 * provideGlobalRouting on the held CoreRoutingModule. Both the instance get() and the static
 * provideInstance() end in the same null-checked static method.
 */
package com.bratevan.net.di.appscope.module;

import com.github.terrakok.cicerone.Router;

import belrevia.core.routing.api.domain.GlobalRouting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreRoutingModule_ProvideGlobalRoutingFactory implements Factory<GlobalRouting> {
  private final CoreRoutingModule module;

  private final Provider<Router> routerProvider;

  public CoreRoutingModule_ProvideGlobalRoutingFactory(CoreRoutingModule module,
      Provider<Router> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public GlobalRouting get() {
    // No result is cached here, so each call resolves the Router again and calls the module again.
    return provideGlobalRouting(module, routerProvider.get());
  }

  public static CoreRoutingModule_ProvideGlobalRoutingFactory create(CoreRoutingModule module,
      Provider<Router> routerProvider) {
    return new CoreRoutingModule_ProvideGlobalRoutingFactory(module, routerProvider);
  }

  public static GlobalRouting provideInstance(CoreRoutingModule module,
      Provider<Router> routerProvider) {
    return provideGlobalRouting(module, routerProvider.get());
  }

  public static GlobalRouting provideGlobalRouting(CoreRoutingModule instance, Router router) {
    // A null from the module method makes checkNotNull throw a NullPointerException with this
    // message instead of returning null.
    return Preconditions.checkNotNull(instance.provideGlobalRouting(router), "Cannot return null from a non-@Nullable @Provides method");
  }
}

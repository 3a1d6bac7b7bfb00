package com.bratevan.net.di.appscope.module;

import belrevia.core.utils.DispatchersProvider;
import belrevia.core.utils.coroutine.ApplicationCoroutineScope;
import belrevia.feature.my_profile_api.MyProfileFeatureApi;
import belrevia.feature.my_profile_impl.presentation.international.name_international.di.NameInternationalDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NameInternationalStoreModule_ProvideNameInternationalDependenciesFactory implements Factory<NameInternationalDependencies> {
  private final NameInternationalStoreModule module;

  private final Provider<MyProfileFeatureApi> apiProvider;

  private final Provider<DispatchersProvider> dispatchersProvider;

  private final Provider<ApplicationCoroutineScope> scopeProvider;

  /**
   * The module and all three providers are stored as given, with no checks. A null argument only
   * shows up as a NullPointerException when get() first uses it.
   */
  public NameInternationalStoreModule_ProvideNameInternationalDependenciesFactory(
      NameInternationalStoreModule module, Provider<MyProfileFeatureApi> apiProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<ApplicationCoroutineScope> scopeProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public NameInternationalDependencies get() {
    // Java evaluates arguments left to right, so the providers are asked in the order api,
    // dispatchers, scope. Nothing is cached here, so each get() repeats all three lookups and the
    // module call.
    return provideNameInternationalDependencies(module, apiProvider.get(), dispatchersProvider.get(), scopeProvider.get());
  }

  public static NameInternationalStoreModule_ProvideNameInternationalDependenciesFactory create(
      NameInternationalStoreModule module, Provider<MyProfileFeatureApi> apiProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<ApplicationCoroutineScope> scopeProvider) {
    return new NameInternationalStoreModule_ProvideNameInternationalDependenciesFactory(module, apiProvider, dispatchersProvider, scopeProvider);
  }

  public static NameInternationalDependencies provideInstance(
      NameInternationalStoreModule module, Provider<MyProfileFeatureApi> apiProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<ApplicationCoroutineScope> scopeProvider) {
    return provideNameInternationalDependencies(module, apiProvider.get(), dispatchersProvider.get(), scopeProvider.get());
  }

  public static NameInternationalDependencies provideNameInternationalDependencies(
      NameInternationalStoreModule instance, MyProfileFeatureApi api, DispatchersProvider dispatchersProvider,
      ApplicationCoroutineScope scope) {
    // Throws a NullPointerException with this message if the module returns null, so callers never
    // receive a null NameInternationalDependencies.
    return Preconditions.checkNotNull(instance.provideNameInternationalDependencies(api, dispatchersProvider, scope), "Cannot return null from a non-@Nullable @Provides method");
  }
}

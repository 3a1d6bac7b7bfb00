package com.bratevan.net.di.appscope.module;

import com.bratevan.module_injector.BaseDependencies;

import belrevia.feature.unlock_likes.impl.di.UnlockLikesDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnlockLikesModule_ProvideUnlockLikesDependenciesIntoMapFactory implements Factory<BaseDependencies> {
  private final UnlockLikesModule module;

  private final Provider<UnlockLikesDependencies> dependenciesProvider;

  public UnlockLikesModule_ProvideUnlockLikesDependenciesIntoMapFactory(UnlockLikesModule module,
      Provider<UnlockLikesDependencies> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public BaseDependencies get() {
    // Each call resolves the provider anew, and this class caches no BaseDependencies.
    return provideUnlockLikesDependenciesIntoMap(module, dependenciesProvider.get());
  }

  public static UnlockLikesModule_ProvideUnlockLikesDependenciesIntoMapFactory create(
      UnlockLikesModule module, Provider<UnlockLikesDependencies> dependenciesProvider) {
    return new UnlockLikesModule_ProvideUnlockLikesDependenciesIntoMapFactory(module, dependenciesProvider);
  }

  public static BaseDependencies provideInstance(UnlockLikesModule module,
      Provider<UnlockLikesDependencies> dependenciesProvider) {
    return provideUnlockLikesDependenciesIntoMap(module, dependenciesProvider.get());
  }

  public static BaseDependencies provideUnlockLikesDependenciesIntoMap(UnlockLikesModule instance,
      UnlockLikesDependencies dependencies) {
    // A null from the module method raises a NullPointerException with this message instead of
    // being returned as a BaseDependencies.
    return Preconditions.checkNotNull(instance.provideUnlockLikesDependenciesIntoMap(dependencies), "Cannot return null from a non-@Nullable @Provides method");
  }
}

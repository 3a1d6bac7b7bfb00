/*
 * Turns FavoriteMembersWidgetDependencies into a FavoriteMembersWidgetApi through AndroidModule.
 * The resulting type is one of the inputs taken by the BelreviaWorkerFactory factory in this
 * package.
 */
package com.bratevan.net.di.appscope.module;

import belrevia.feature.widget_favorite_members.api.FavoriteMembersWidgetApi;
import belrevia.feature.widget_favorite_members.impl.di.FavoriteMembersWidgetDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AndroidModule_ProvideFavoriteMembersWidgetApiFactory implements Factory<FavoriteMembersWidgetApi> {
  private AndroidModule module;

  private Provider<FavoriteMembersWidgetDependencies> dependenciesProvider;

  public AndroidModule_ProvideFavoriteMembersWidgetApiFactory(AndroidModule module,
      Provider<FavoriteMembersWidgetDependencies> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public FavoriteMembersWidgetApi get() {
    // The dependencies object is fetched anew on every call, so each get() may pass a different
    // instance to the module.
    return provideFavoriteMembersWidgetApi(module, dependenciesProvider.get());
  }

  public static FavoriteMembersWidgetApi provideFavoriteMembersWidgetApi(AndroidModule instance,
      FavoriteMembersWidgetDependencies dependencies) {
    // A null API from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFavoriteMembersWidgetApi(dependencies));
  }
}

/*
 * Turns NewMembersWidgetDependencies into a NewMembersWidgetApi through AndroidModule. The
 * resulting type is the first input the BelreviaWorkerFactory factory in this package resolves.
 */
package com.bratevan.net.di.appscope.module;

import belrevia.widget.new_members.api.NewMembersWidgetApi;
import belrevia.widget.new_members.impl.di.NewMembersWidgetDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AndroidModule_ProvideNewMembersWidgetApiFactory implements Factory<NewMembersWidgetApi> {
  private AndroidModule module;

  private Provider<NewMembersWidgetDependencies> dependenciesProvider;

  public AndroidModule_ProvideNewMembersWidgetApiFactory(AndroidModule module,
      Provider<NewMembersWidgetDependencies> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public NewMembersWidgetApi get() {
    // The dependencies object is fetched on every call, so the module receives whatever its
    // provider currently yields.
    return provideNewMembersWidgetApi(module, dependenciesProvider.get());
  }

  public static NewMembersWidgetApi provideNewMembersWidgetApi(AndroidModule instance,
      NewMembersWidgetDependencies dependencies) {
    // A null API return from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNewMembersWidgetApi(dependencies));
  }
}

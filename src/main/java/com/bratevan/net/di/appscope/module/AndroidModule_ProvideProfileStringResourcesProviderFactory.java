/*
 * Supplies a ProfileStringResourcesProvider by handing a ContextHolder, rather than a plain
 * Context, to AndroidModule on each get(). A null result from the module is rejected with an
 * exception.
 */
package com.bratevan.net.di.appscope.module;

import com.bratevan.net.ContextHolder;
import com.bratevan.net.data.main.profile.ProfileStringResourcesProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AndroidModule_ProvideProfileStringResourcesProviderFactory implements Factory<ProfileStringResourcesProvider> {
  private AndroidModule module;

  private Provider<ContextHolder> contextHolderProvider;

  public AndroidModule_ProvideProfileStringResourcesProviderFactory(AndroidModule module,
      Provider<ContextHolder> contextHolderProvider) {
    this.module = module;
    this.contextHolderProvider = contextHolderProvider;
  }

  @Override
  public ProfileStringResourcesProvider get() {
    // The holder is fetched afresh on each call, so the module always receives the provider's
    // current holder.
    return provideProfileStringResourcesProvider(module, contextHolderProvider.get());
  }

  public static ProfileStringResourcesProvider provideProfileStringResourcesProvider(
      AndroidModule instance, ContextHolder contextHolder) {
    // A null result throws NullPointerException instead of reaching profile code.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileStringResourcesProvider(contextHolder));
  }
}

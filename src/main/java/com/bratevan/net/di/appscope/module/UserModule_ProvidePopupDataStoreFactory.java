/*
 * Produces PopupDataStore by passing the application instance to UserModule.providePopupDataStore.
 * get resolves the application provider and forwards to the static method, so callers that already
 * hold the application object can skip the provider entirely.
 */
package com.bratevan.net.di.appscope.module;

import com.bratevan.net.BrateVanApplication;

import belrevia.feature.popups.api.domain.PopupDataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies PopupDataStore. It needs the BrateVanApplication type itself, so a plain Context binding
 * will not satisfy it.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserModule_ProvidePopupDataStoreFactory implements Factory<PopupDataStore> {
  private UserModule module;

  private Provider<BrateVanApplication> applicationProvider;

  public UserModule_ProvidePopupDataStoreFactory(UserModule module,
      Provider<BrateVanApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PopupDataStore get() {
    // The application is fetched on each call, and the factory caches nothing.
    return providePopupDataStore(module, applicationProvider.get());
  }

  public static PopupDataStore providePopupDataStore(UserModule instance,
      BrateVanApplication application) {
    // A null from the module method raises a NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.providePopupDataStore(application));
  }
}

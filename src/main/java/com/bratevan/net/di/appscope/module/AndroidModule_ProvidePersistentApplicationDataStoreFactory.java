/*
 * Wraps PersistentDataPreferences_ into a PersistentApplicationDataStore through AndroidModule.
 * The preferences type is the output of the persistent-data-preferences factory in this package,
 * so the store depends on a Context only indirectly.
 */
package com.bratevan.net.di.appscope.module;

import com.bratevan.net.data.application.PersistentApplicationDataStore;
import com.bratevan.net.utils.prefs.PersistentDataPreferences_;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AndroidModule_ProvidePersistentApplicationDataStoreFactory implements Factory<PersistentApplicationDataStore> {
  private AndroidModule module;

  private Provider<PersistentDataPreferences_> preferencesProvider;

  public AndroidModule_ProvidePersistentApplicationDataStoreFactory(AndroidModule module,
      Provider<PersistentDataPreferences_> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PersistentApplicationDataStore get() {
    // The preferences are fetched again on every call, and each call asks the module for a store.
    return providePersistentApplicationDataStore(module, preferencesProvider.get());
  }

  public static PersistentApplicationDataStore providePersistentApplicationDataStore(
      AndroidModule instance, PersistentDataPreferences_ preferences) {
    // A null store from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providePersistentApplicationDataStore(preferences));
  }
}
